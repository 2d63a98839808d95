/*
 * Builds a short-lived thanks dialog with a fixed layout and style, which dismisses itself three
 * seconds after it is created. Callers must call setActivity on the Builder before create, and
 * then show the dialog themselves.
 */
package com.lorvinex.ttkvod.home;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

public class AdThanksDialog extends Dialog {
    public AdThanksDialog(Context context) {
        super(context);
    }

    public AdThanksDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * create uses baseActivity for the inflater, the dialog context and the delayed dismiss, so
     * calling it before setActivity throws NullPointerException.
     */
    public static class Builder {
        BaseActivity baseActivity;

        public Builder setActivity(BaseActivity baseActivity) {
            this.baseActivity = baseActivity;
            return this;
        }

        public AdThanksDialog create() {
            LayoutInflater inflater = (LayoutInflater) baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final AdThanksDialog dialog = new AdThanksDialog(baseActivity, R.style.lorvinexDialogBg);
            // The layout is inflated with no parent; its size comes from the params passed to
            // addContentView: full width, with height wrapped to the content.
            View layout = inflater.inflate(R.layout.ad_thanks_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The 3000ms countdown starts at create, not at show. Callers in this package call
            // show right after create, so the dialog stays up about three seconds.
            baseActivity.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 3000);
            return dialog;
        }
    }

}
