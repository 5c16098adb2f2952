package com.beltatro.android_m.vp.main.talent;

import java.nio.charset.Charset;
import java.text.Collator;
import java.util.Locale;

/**
 * Turns a name into the pinyin initials of its Chinese characters (other characters are kept), so
 * brands and categories can be grouped A-Z by their first letter.
 *
 * GB2312 level-1 characters are ordered by pinyin, so a character's initial follows from the
 * first code of each initial; other Chinese characters are placed among the same boundary
 * characters with a Chinese collator.
 */
public class PinyinUtils {

    /**
     * Parallel to BOUNDARIES and BOUNDARY_CHARS. All three must keep the same 23 entries in the
     * same order. No initial starts with I, U or V, so those letters are absent.
     */
    private static final char[] LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * GB2312 code of the first character of each initial in LETTERS (啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝).
     */
    private static final int[] BOUNDARIES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
            0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};

    /**
     * Last code of the GB2312 level-1 characters.
     */
    private static final int LEVEL1_END = 0xD7F9;

    private static final String BOUNDARY_CHARS = "\u554a\u82ad\u64e6\u642d\u86fe\u53d1\u5676\u54c8\u51fb\u5580\u5783\u5988"
            + "\u62ff\u54e6\u556a\u671f\u7136\u6492\u584c\u6316\u6614\u538b\u531d";

    private static PinyinUtils instance;

    private final Charset gb2312;
    private final Collator collator;

    private PinyinUtils() {
        // Charset.forName throws UnsupportedCharsetException where GB2312 is not available.
        gb2312 = Charset.forName("GB2312");
        collator = Collator.getInstance(Locale.CHINA);
    }

    public static synchronized PinyinUtils getInstance() {
        if (instance == null) {
            instance = new PinyinUtils();
        }
        return instance;
    }

    /**
     * Null gives an empty string. Only the basic CJK Unified Ideographs block is mapped; surrogate
     * halves and all other characters are copied unchanged.
     */
    public String toPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        if (text == null) {
            return builder.toString();
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
                builder.append(initialOf(c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private char initialOf(char c) {
        // A character GB2312 cannot encode does not give two bytes, so it falls through to the
        // collator.
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length == 2) {
            // Bytes are signed, hence the masks: bytes -80 and -95 become 0xB0 and 0xA1, giving
            // code 0xB0A1.
            int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
            if (code >= BOUNDARIES[0] && code <= LEVEL1_END) {
                int index = BOUNDARIES.length - 1;
                // Scans down to the last boundary not above code. The range check above keeps
                // index from going below 0.
                while (code < BOUNDARIES[index]) {
                    index--;
                }
                return LETTERS[index];
            }
        }
        String s = String.valueOf(c);
        int index = BOUNDARY_CHARS.length() - 1;
        // index > 0 stops the scan at the first letter, so anything sorting before the first
        // boundary character gets LETTERS[0].
        while (index > 0 && collator.compare(s, String.valueOf(BOUNDARY_CHARS.charAt(index))) < 0) {
            index--;
        }
        return LETTERS[index];
    }
}
