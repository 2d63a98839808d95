package com.mivolor.gather;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner shown while a page loads.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
