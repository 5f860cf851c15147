/*
 * Base for clickable text spans that draw in the app's theme accent color with no underline;
 * subclasses supply only onClick.
 */
package com.loopeer.android.apps.idting4android.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;

public abstract class ThemeClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(IdtingApp.getAppResources().getColor(R.color.theme_accent_1));
        tp.setUnderlineText(false);
    }
}
