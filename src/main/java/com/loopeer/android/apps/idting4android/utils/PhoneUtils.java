package com.loopeer.android.apps.idting4android.utils;

import android.content.Context;

import com.loopeer.android.apps.idting4android.Navigator;

/**
 * Phone helpers. dial opens the dialer with the number filled in (ACTION_DIAL, so no call starts
 * by itself), the same as Navigator.callPhoneNumber.
 */
public class PhoneUtils {

    public static void dial(Context context, String phoneNumber) {
        Navigator.callPhoneNumber(context, phoneNumber);
    }
}
