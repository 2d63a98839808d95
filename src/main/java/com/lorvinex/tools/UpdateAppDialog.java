/*
 * Custom-styled dialog for app update prompts, built through the nested Builder. Callers set the
 * title, message, button texts, colours and listeners on the Builder and then call create. create
 * inflates the update layout into a new dialog and wires each button to call its listener and then
 * dismiss. The dialog consumes touch events while showing and forwards back presses to an optional
 * listener after the default handling. The Builder can also add checkable attachment rows whose
 * clicks toggle each AttachInfo's check flag, and it has a helper that starts the update service
 * with the chosen attachments.
 */
package com.lorvinex.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.kirin.PostChoiceListener;
import com.briterex.ttkvod.R;
import com.lorvinex.entity.AttachInfo;
import com.lorvinex.services.BDUpdateService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateAppDialog extends Dialog {

    public static final String IS_NEW_UPDATE = "isNewUpdate";
    public static final String DOWNLOAD_ATTACH = "downloadAttach";

    public UpdateAppDialog(Context context, int theme) {
        super(context, theme);
    }

    public UpdateAppDialog(Context context) {
        super(context);
    }

    /**
     * Returning true while showing consumes every touch without calling the base class, which is
     * where a Dialog cancels on an outside touch, so outside taps do not close it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isShowing();
    }

    private OnBackPressedListener mOnBackPressedListener;

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        mOnBackPressedListener = onBackPressedListener;
    }

    @Override
    public void onBackPressed() {
        // super runs first, so a cancelable dialog is already cancelled before the listener is
        // told.
        super.onBackPressed();
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onBackPressed();
        }
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }

    public static class Builder {
        private Context context;
        private String message;
        private String title;
        /**
         * Colour values, not resource ids, since they go straight to setTextColor; 0 means unset,
         * and create then keeps the layout's own colour.
         */
        private int positiveBtnColor;
        private int negativeBtnColor;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        /**
         * When false, create hides the message view entirely, even if a message was set.
         */
        private boolean isText = true;
        /**
         * Applied to the message text only when a message is set.
         */
        private int gravity = Gravity.LEFT;
        private List<AttachInfo> attachInfoList;
        String appurl;
        String appVersionName;
        /**
         * Receives the update choice response and does nothing with it.
         */
        PostChoiceListener mPostChoiceListener = new PostChoiceListener() {
            @Override
            public void postUpdateChoiceResponse(JSONObject jsonObject) {
            }
        };

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAppurl(String appurl) {
            this.appurl = appurl;
            return this;
        }

        public Builder setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        public Builder setAttachInfoList(List<AttachInfo> attachInfoList) {
            this.attachInfoList = attachInfoList;
            return this;
        }

        private DialogInterface.OnClickListener positiveButtonClickListener,
                negativeButtonClickListener;

        /**
         * Set the gravity of the message text
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // getText returns a CharSequence; this cast expects a plain string resource, and a
            // styled one would throw ClassCastException.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveBtnColor(int color) {
            this.positiveBtnColor = color;
            return this;
        }

        public Builder setNegativeBtnColor(int color) {
            this.negativeBtnColor = color;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setType(boolean isText) {
            this.isText = isText;
            return this;
        }

        /**
         * Each call builds a fresh dialog from the current builder state, so one builder can
         * produce several dialogs.
         */
        public UpdateAppDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final UpdateAppDialog dialog = new UpdateAppDialog(context, R.style.lorvinexDialogBg);
            View layout = inflater.inflate(R.layout.update_dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView textTitle = (TextView) layout
                    .findViewById(R.id.dialogTitle);
            // An empty or null title hides the title view instead of showing a blank line.
            if (!TextUtils.isEmpty(title)) {
                textTitle.setText(title);
            } else {
                textTitle.setVisibility(View.GONE);
            }
            View line = layout.findViewById(R.id.dialogCenterLine);
            Button positiveButton = (Button) layout
                    .findViewById(R.id.dialogPositiveButton);
            Button negativeButton = (Button) layout
                    .findViewById(R.id.dialogNegativeButton);
            TextView dialogMessage = (TextView) layout
                    .findViewById(R.id.dialogMessage);
            LinearLayout layout1 = (LinearLayout) layout.findViewById(R.id.dialogContent);

            // set the confirm button
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                if (positiveBtnColor != 0) {
                    positiveButton.setTextColor(positiveBtnColor);
                }
                // Without a listener the button shows its text but gets no click handler, so
                // tapping it does not dismiss the dialog.
                if (positiveButtonClickListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The listener runs before dismiss, so it sees the dialog still
                            // showing.
                            positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // Removing either button also hides the centre divider, so a single button never
                // sits beside a stray line.
                positiveButton.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                if (negativeBtnColor != 0) {
                    negativeButton.setTextColor(negativeBtnColor);
                }
                if (negativeButtonClickListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                negativeButton.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            // Message text is set only when isText is true and message is non-null; with a null
            // message the view stays visible with whatever the layout holds.
            if (isText) {
                dialogMessage.setVisibility(View.VISIBLE);
                if (message != null) {
                    dialogMessage.setGravity(gravity);
                    dialogMessage.setText(message);
                } else if (contentView != null) {

                }
            } else {
                dialogMessage.setVisibility(View.GONE);

            }

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Starts BDUpdateService with the update action. version must be a whole-number string
         * because it is parsed to int, so "25" becomes 25 while "2.5" throws
         * NumberFormatException.
         */
        private void updateApp(String url, String version,
                               ArrayList<AttachInfo> attachInfos) {
            Intent startIntent = new Intent(context, BDUpdateService.class);
            startIntent.setAction("com.briterex.ttkvod.update_application");
            startIntent.putExtra("update_url", url);
            startIntent.putExtra("version", Integer.parseInt(version));
            startIntent.putExtra("attach_infos", attachInfos);
            context.startService(startIntent);
        }

        /**
         * Adds a checkable row for each attachment to the dialog content
         */
        public void addAttachView(List<AttachInfo> list, LinearLayout dialogContent) {
            // A null list adds nothing. Each row shows and edits its own AttachInfo, so after the
            // user taps, the passed list carries the chosen attachments through their check flags.
            if (list != null) {
                for (final AttachInfo attachInfo : list) {
                    View view = LayoutInflater.from(context).inflate(R.layout.update_attach_layout, null);
                    final ImageView appCheck = (ImageView) view.findViewById(R.id.appCheck);
                    final TextView appName = (TextView) view.findViewById(R.id.appName);
                    appName.setText(attachInfo.getAppname());

                    // 1 means checked; any other value is drawn unchecked.
                    if (attachInfo.getIscheck() == 1) {
                        appCheck.setImageResource(R.drawable.update_select_true);
                        appName.setTextColor(context.getResources().getColor(R.color.text_shallow_content));
                    } else {
                        appCheck.setImageResource(R.drawable.update_select_false);
                        appName.setTextColor(context.getResources().getColor(R.color.text_shallow_content));
                    }

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click flips the flag between 1 and 0, swaps the icon and writes
                            // the new state back into the AttachInfo.
                            if (attachInfo.getIscheck() == 1) {
                                appCheck.setImageResource(R.drawable.update_select_false);
                                appName.setTextColor(context.getResources().getColor(R.color.text_shallow_content));
                                attachInfo.setIscheck(0);
                            } else {
                                appCheck.setImageResource(R.drawable.update_select_true);
                                appName.setTextColor(context.getResources().getColor(R.color.text_shallow_content));
                                attachInfo.setIscheck(1);
                            }


                        }
                    });
                    dialogContent.addView(view);
                }
            }
        }
    }
}
