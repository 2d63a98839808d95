/*
 * Dialog whose Builder inflates text_dialog_layout into a PlayErrorDialog styled lorvinexDialogBg,
 * at full width and wrapped height. The builder sets no text or listeners, so callers configure
 * the returned dialog.
 */
package com.lorvinex.ttkvod.info;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briterex.ttkvod.R;

/**
 * 影片报错提示
 *
 */
public class PlayErrorDialog extends Dialog {

	public PlayErrorDialog(Context context) {
		super(context);
	}

	public PlayErrorDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;

		public Builder(Context context) {
			this.context = context;
		}

		public PlayErrorDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final PlayErrorDialog dialog = new PlayErrorDialog(context,
					R.style.lorvinexDialogBg);
			// Inflated with no parent, so the layout root's own size attributes are dropped; the
			// params passed to addContentView set the size.
			View layout = inflater.inflate(R.layout.text_dialog_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return dialog;
		}

	}
}
