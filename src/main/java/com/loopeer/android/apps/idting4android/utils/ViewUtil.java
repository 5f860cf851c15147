/*
 * Reads a TextView's trimmed text. When empty text is not allowed, it shows the given toast
 * through the app context and throws, so a caller can stop with a single catch.
 */
package com.loopeer.android.apps.idting4android.utils;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.loopeer.android.apps.idting4android.IdtingApp;

public class ViewUtil {
    public static String getText(TextView textView,boolean allowEmpty,String toast) throws Exception {
        String text = textView.getText().toString().trim();
        if (!allowEmpty && TextUtils.isEmpty(text)) {
            Toast.makeText(IdtingApp.getAppContext(), toast, Toast.LENGTH_SHORT).show();
            throw new Exception("text not allow empty");
        }
        return text;
    }

}
