package com.loopeer.android.apps.idting4android.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.loopeer.android.apps.idting4android.R;

/**
 * The wait before a captcha may be sent again: while it runs the button is disabled and shows the
 * seconds left; at the end the button gets its text back and is enabled.
 */
public class CountDown extends CountDownTimer {

    private final Button mButton;
    private final CharSequence mText;

    public CountDown(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setText(mButton.getResources().getString(R.string.count_down_resend,
                (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        mButton.setText(mText);
        mButton.setEnabled(true);
    }
}
