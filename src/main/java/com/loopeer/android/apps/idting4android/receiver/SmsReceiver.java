/*
 * Joins the bodies of all PDUs in an arriving SMS broadcast into one string and passes it to the
 * one listener set on the receiver. A broadcast with no listener, no extras or no PDUs is ignored.
 */
package com.loopeer.android.apps.idting4android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * Hands the text of an arriving SMS (SMS_RECEIVED, registered at runtime by the captcha screens) to
 * its listener.
 */
public class SmsReceiver extends BroadcastReceiver {

    private MessageListener mMessageListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Checked first, so no PDU is parsed when there is nobody to hand the text to.
        if (extras == null || mMessageListener == null) {
            return;
        }
        Object[] pdus = (Object[]) extras.get("pdus");
        if (pdus == null) {
            return;
        }
        // The format extra names the PDU encoding; when it is absent, the one-argument
        // createFromPdu is used instead.
        String format = extras.getString("format");
        StringBuilder body = new StringBuilder();
        // A long SMS arrives as several PDUs in order, so appending each body rebuilds the whole
        // text; parts that fail to parse or have no body are skipped.
        for (Object pdu : pdus) {
            SmsMessage message = format == null
                    ? SmsMessage.createFromPdu((byte[]) pdu)
                    : SmsMessage.createFromPdu((byte[]) pdu, format);
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        // Called even when nothing was appended, so the listener may get an empty string.
        mMessageListener.onReceived(body.toString());
    }

    public void setOnReceivedMessageListener(MessageListener listener) {
        mMessageListener = listener;
    }

    public interface MessageListener {
        void onReceived(String message);
    }
}
