/*
 * A plain stand-in for Umeng update's UmengUpdateAgent. There is never an update here, so no update dialog is
 * shown and the dialog listener is never called.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    private static UmengDialogButtonListener sDialogListener;

    public static void update(Context context) {
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        sDialogListener = listener;
    }
}
