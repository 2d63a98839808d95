package com.lorvinex.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The loading dialog of a screen (BaseActivity.progressDialog). */
public class TTKProgressDialog {
	private final Context context;
	private Dialog dialog;

	public TTKProgressDialog(Context context) {
		this.context = context;
	}

	/** Creates the dialog if needed and shows it. */
	public Dialog DialogCreate() {
		if (dialog == null) {
			dialog = new Dialog(context);
			dialog.setContentView(new ProgressBar(context));
			dialog.setCancelable(true);
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
		return dialog;
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
