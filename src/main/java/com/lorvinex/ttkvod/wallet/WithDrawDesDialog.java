/*
 * Builds a dialog that shows a fixed resource layout at full width and content height, with a
 * close button that dismisses it. Builder.create() inflates the layout, attaches it and wires the
 * close handler before returning the dialog, which the caller still has to show.
 */
package com.lorvinex.ttkvod.wallet;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briterex.ttkvod.R;

public class WithDrawDesDialog extends Dialog{
	public WithDrawDesDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {

		Context context;
		public Builder(Context context) {
			this.context = context;
		}

		public WithDrawDesDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final WithDrawDesDialog dialog = new WithDrawDesDialog(context, R.style.lorvinexDialogBg);
			// The layout is inflated with no parent, so its size comes from the LayoutParams
			// passed to addContentView below.
			View layout = inflater.inflate(R.layout.with_draw_des_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			View closeBtn=layout.findViewById(R.id.closeBtn);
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
