/*
 * Builder collects the title, message, button texts, colours and listeners, and create inflates
 * update_dialog_layout and wires them into a new TextDialog without showing it. A null button text
 * hides that button, an empty title hides the title, and the line between the buttons appears only
 * when both texts are set. Every shown button calls its listener, if one was given, with the
 * dialog and the matching DialogInterface constant, then dismisses the dialog.
 */
package com.lorvinex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.briterex.ttkvod.R;

/** A dialog with a title, a message and up to two buttons; a button runs its listener, then closes. */
public class TextDialog extends Dialog {

	public TextDialog(Context context) {
		super(context, R.style.lorvinexDialogBg);
	}

	public static class Builder {
		private final Context context;
		private String title;
		private String message;
		private String positiveButtonText, negativeButtonText;
		private int positiveBtnColor, negativeBtnColor;
		private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/** A colour, not a resource id; 0 keeps the layout's. */
		public Builder setPositiveBtnColor(int color) {
			this.positiveBtnColor = color;
			return this;
		}

		public Builder setNegativeBtnColor(int color) {
			this.negativeBtnColor = color;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = text;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public TextDialog create() {
			final TextDialog dialog = new TextDialog(context);
			View layout = View.inflate(context, R.layout.update_dialog_layout, null);
			TextView titleText = (TextView) layout.findViewById(R.id.dialogTitle);
			// TextUtils.isEmpty treats null and an empty string alike, so a title set to either is
			// hidden. Button texts are checked only for null, so an empty button text still shows
			// a blank button.
			if (TextUtils.isEmpty(title)) {
				titleText.setVisibility(View.GONE);
			} else {
				titleText.setText(title);
			}
			((TextView) layout.findViewById(R.id.dialogMessage)).setText(message);
			boolean both = positiveButtonText != null && negativeButtonText != null;
			layout.findViewById(R.id.dialogCenterLine).setVisibility(both ? View.VISIBLE : View.GONE);
			setButton(dialog, (Button) layout.findViewById(R.id.dialogPositiveButton), positiveButtonText,
					positiveBtnColor, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, (Button) layout.findViewById(R.id.dialogNegativeButton), negativeButtonText,
					negativeBtnColor, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return dialog;
		}

		private void setButton(final TextDialog dialog, Button button, String text, int color,
				final DialogInterface.OnClickListener listener, final int which) {
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			// 0 is the int field's unset default, so a colour value of 0 (fully transparent)
			// cannot be applied through the builder.
			if (color != 0) {
				button.setTextColor(color);
			}
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// The listener runs before dismiss, so it still sees the dialog open.
						listener.onClick(dialog, which);
					}
					dialog.dismiss();
				}
			});
		}
	}
}
