package com.lorvinex.comfig;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvinex.entity.MovieInfo;

/** How a movie is labelled on its poster. */
public class MovieConfig {

	/** Shows the movie's mark (such as "更新至10集"), or hides the label when it has none. */
	public static void initMark(TextView markText, MovieInfo movieInfo) {
		if (TextUtils.isEmpty(movieInfo.getMark())) {
			markText.setVisibility(View.GONE);
		} else {
			markText.setVisibility(View.VISIBLE);
			markText.setText(movieInfo.getMark());
		}
	}
}
