package com.loopeer.android.apps.idting4android.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form checks of the account screens: a mainland mobile number, a length range, and the captcha
 * taken out of an SMS text.
 */
public class FormUtil {

    private static final Pattern TELEPHONE = Pattern.compile("1\\d{10}");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    /**
     * Eleven digits starting with 1.
     */
    public static boolean isTelephone(String phone) {
        return phone != null && TELEPHONE.matcher(phone).matches();
    }

    /**
     * Whether the text has from min to max characters, both included.
     */
    public static boolean isMatchLength(int min, int max, String text) {
        return text != null && text.length() >= min && text.length() <= max;
    }

    /**
     * The first run of 4 to 6 digits standing on its own in the message, or "" when there is none.
     */
    public static String getCode(String message) {
        if (message == null) {
            return "";
        }
        Matcher matcher = CODE.matcher(message);
        return matcher.find() ? matcher.group() : "";
    }
}
