/*
 * Wraps a given content view in a horizontal row that gives the content all spare width and puts a
 * delete text at the end, as tall as the row.
 */
package com.lorvinex.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterex.ttkvod.R;

/** A list row that holds its content and, at its end, the row's delete button (R.id.holder). */
public class SlideView extends LinearLayout {

	public SlideView(Context context, View content) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView delete = new TextView(context);
		delete.setId(R.id.holder);
		delete.setText("删除");
		delete.setTextColor(Color.WHITE);
		delete.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
		delete.setGravity(Gravity.CENTER);
		// Converts 16 dp to pixels by the display density; at density 2.0 the padding is 32 pixels
		// on each side.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		delete.setPadding(padding, padding, padding, padding);
		addView(delete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}
}
