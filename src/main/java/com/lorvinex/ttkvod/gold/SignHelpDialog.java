/*
 * Builds a static help dialog. Builder.create inflates the help layout into a new dialog with the
 * dialog style and wires the close button to dismiss it. The dialog is only returned, so the
 * caller must still call show on it.
 */
package com.lorvinex.ttkvod.gold;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briterex.ttkvod.R;

public class SignHelpDialog extends Dialog {

	public SignHelpDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {

		Context context;

		public Builder(Context context) {
			this.context = context;
		}

		public SignHelpDialog create() {
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final SignHelpDialog dialog = new SignHelpDialog(context, R.style.lorvinexDialogBg);
			View layout = inflater.inflate(R.layout.sign_help_dialog, null);
			// Full width and content height, so the help text spans the dialog horizontally and
			// grows only as tall as it needs.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			View closeBtn = layout.findViewById(R.id.closeBtn);
			closeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			return dialog;
		}
	}
}
