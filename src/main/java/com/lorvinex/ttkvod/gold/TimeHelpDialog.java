/*
 * Builds a dialog in one of two modes that share one layout. In help mode, the help section is
 * shown on a background dialog style and stays open until the close button is pressed. In reward
 * mode, the gold section shows "+" and the amount, and the dialog dismisses itself after three
 * seconds through the activity's postDelayed. The setters return the builder so they can be
 * chained before create.
 */
package com.lorvinex.ttkvod.gold;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

public class TimeHelpDialog extends Dialog {

    public TimeHelpDialog(BaseActivity context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        BaseActivity context;
        String title;
        int gold;
        /**
         * False by default, so a builder with no setHelp call produces the self-closing reward
         * dialog.
         */
        boolean isHelp = false;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setGold(int gold) {
            this.gold = gold;
            return this;
        }

        public Builder setHelp(boolean help) {
            isHelp = help;
            return this;
        }

        public Builder(BaseActivity context) {
            this.context = context;
        }

        public TimeHelpDialog create() {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final TimeHelpDialog dialog;
            // The style follows the mode: reward mode uses the style without a background and help
            // mode uses the gold dialog style.
            if (!isHelp) {
                dialog = new TimeHelpDialog(context, R.style.lorvinexDialog_no_Bg);
            } else {
                dialog = new TimeHelpDialog(context, R.style.gold_dialog_bg);
            }
            View layout = inflater.inflate(R.layout.time_help_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            View closeBtn = layout.findViewById(R.id.closeBtn);
            View goldLayout = layout.findViewById(R.id.goldLayout);
            View helpLayout = layout.findViewById(R.id.helpLayout);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView textTitle = (TextView) layout.findViewById(R.id.textTitle);
            TextView textGold = (TextView) layout.findViewById(R.id.textGold);
            // A null or empty title keeps whatever text the layout already defines.
            if (!TextUtils.isEmpty(title)) {
                textTitle.setText(title);
            }
            if (isHelp) {
                goldLayout.setVisibility(View.GONE);
                helpLayout.setVisibility(View.VISIBLE);

            } else {
                goldLayout.setVisibility(View.VISIBLE);
                helpLayout.setVisibility(View.GONE);
                // For example setGold(20) shows "+20"; when setGold is never called the amount is
                // 0 and "+0" is shown.
                textGold.setText("+"+String.valueOf(gold));
                // The delayed dismiss is scheduled during create, before the caller shows the
                // dialog, and it still runs if the close button has already closed it.
                context.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                },3000);
            }

            return dialog;
        }
    }
}
