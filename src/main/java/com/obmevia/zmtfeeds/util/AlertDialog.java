/*
 * Wraps the platform AlertDialog.Builder behind a smaller builder. Each setter forwards to it and
 * returns this, so calls chain, and show builds and displays the dialog in one step.
 */
package com.obmevia.zmtfeeds.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * SDK 的提示对话框
 */
public class AlertDialog {

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        /**
         * Fully qualified because this class has the same simple name, AlertDialog.
         */
        private android.app.AlertDialog.Builder builder;

        /**
         * Package-private, so outside code gets a builder only through newBuilder.
         */
        Builder(Activity activity) {
            builder = new android.app.AlertDialog.Builder(activity);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /**
         * The returned Dialog is already showing.
         */
        public Dialog show() {
            return builder.show();
        }
    }
}
