/*
 * Wraps a city name and id with a sort key made by turning each Chinese character into pinyin
 * through pinyin4j, keeping other characters as they are, plus the index letter taken from that
 * key.
 */
package com.loopeer.android.apps.idting4android.indexscroller;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * A city of the picker with its index letter: the pinyin initial of its first character, or "#".
 */
public class CustomerLocation implements Comparable<CustomerLocation> {

    public final String name;
    public final String id;
    public final String letter;
    private final String mSortKey;

    public CustomerLocation(String name, String id) {
        this.name = name;
        this.id = id;
        mSortKey = toPinyin(name);
        // An empty key, as from a null or empty name, or a first character outside A-Z, such as a
        // digit, gets "#".
        char first = mSortKey.isEmpty() ? '#' : Character.toUpperCase(mSortKey.charAt(0));
        letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    private static String toPinyin(String name) {
        StringBuilder builder = new StringBuilder();
        if (name != null) {
            for (char c : name.toCharArray()) {
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
                // Only the first reading of a character is used; characters without a reading are
                // kept unchanged.
                builder.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c));
            }
        }
        return builder.toString();
    }

    @Override
    public int compareTo(CustomerLocation another) {
        // Within one letter, cities sort by their full key ignoring case; otherwise the letters
        // decide alphabetically.
        if (letter.equals(another.letter)) {
            return mSortKey.compareToIgnoreCase(another.mSortKey);
        }
        // "#" goes last.
        if ("#".equals(letter)) return 1;
        if ("#".equals(another.letter)) return -1;
        return letter.compareTo(another.letter);
    }
}
