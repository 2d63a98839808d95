/*
 * Singleton that hands out the SDK's icons and records the screen size. init must run first,
 * because getIcon uses the stored context whenever it decodes a file.
 */
package com.qihoo.gamead.res;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * The wall's drawables and screen size: an app's icon from its local copy, or a plain square
 * while there is none.
 */
public class DrawableManager {
    private static final DrawableManager instance = new DrawableManager();

    private Context context;

    public static DrawableManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context outlives any activity, so the singleton keeps no activity alive.
        this.context = context.getApplicationContext();
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        UIConstants.Params.screenWidth = dm.widthPixels;
        UIConstants.Params.screenHeight = dm.heightPixels;
    }

    public Drawable getIcon(String localPath) {
        // A null path, a missing file or a directory all give the flat colour square instead.
        if (localPath != null && new File(localPath).isFile()) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(localPath));
        }
        return new ColorDrawable(0xff4caf50);
    }
}
