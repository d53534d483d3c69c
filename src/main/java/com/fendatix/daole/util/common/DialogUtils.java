package com.fendatix.daole.util.common;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {
    /**
     * A message with one 确定 button that closes it.
     */
    public static MaterialDialog showMessage(Context context, String message) {
        return new MaterialDialog.Builder(context)
                .title("提示")
                .content(message)
                .positiveText("确定")
                .show();
    }
}
