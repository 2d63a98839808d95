package com.obmevia.zmtfeeds.util;

import android.app.Dialog;

/**
 * 记住 SDK 当前显示的对话框，接入方可随时关闭它
 */
public class DialogUtil {

    private static Dialog dialog;

    static void setDialog(Dialog shown) {
        dialog = shown;
    }

    public static void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        dialog = null;
    }
}
