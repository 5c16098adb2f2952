package util;

import java.util.List;
import java.util.regex.Pattern;

/**
 * String helpers shared by screens, presenters and the web bridge.
 */
public class StringUtils {

    /**
     * Any eleven digits starting with 1. This is looser than InputValidator's PHONE, which also
     * limits the second digit to 3 to 9.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    private StringUtils() {
    }

    /**
     * Joins the string forms of all parts in order, for example ("a", 1, "b") gives "a1b".
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // A null part appends as the text "null", so ("a", null) gives "anull".
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Adds key=value to the url as a query parameter, after "?" or, when the url already has a
     * query, after "&".
     */
    public static String formatUrl(String url, String key, String value) {
        // This only looks for "?" and does not encode key or value. For example, "a?b=1" with c
        // and 2 gives "a?b=1&c=2".
        String separator = url.contains("?") ? "&" : "?";
        return concat(url, separator, key, "=", value);
    }

    /**
     * Splits an attribute value of the form "goodsAndValId@@@name" into its two parts.
     */
    public static String[] splitValue(String value) {
        if (value == null) {
            return null;
        }
        // split drops trailing empty strings. Without "@@@" the result has one element, and "x@@@"
        // gives ["x"], so callers must check the length before reading index 1.
        return value.split("@@@");
    }

    /**
     * Joins the items with the separator, for example ["a", "b"] and ':' give "a:b".
     */
    public static String join(List<String> items, char separator) {
        StringBuilder builder = new StringBuilder();
        // An empty list gives "".
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items.get(i));
        }
        return builder.toString();
    }

    /**
     * Length in which every character outside ASCII counts twice; null has length 0.
     */
    public static int getLength(String value) {
        if (value == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < value.length(); i++) {
            // Counts UTF-16 chars, so a character outside the BMP is a surrogate pair and counts
            // 4. For example, "ab中" gives 4.
            length += value.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    /**
     * Keeps only the digits and a plus sign of a phone number, dropping spaces, dashes and
     * brackets.
     */
    public static String cleanPhoneNumber(String phone) {
        if (phone == null) {
            return null;
        }
        // The plus sign is kept wherever it appears. For example, "(010) 123-4567" gives
        // "0101234567".
        return phone.replaceAll("[^0-9+]", "");
    }

    /**
     * A mobile number: eleven digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }

    /**
     * True when the text holds an emoji: a surrogate pair, or a symbol from the dingbat and
     * miscellaneous-symbol blocks.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Any surrogate half matches, so every character outside the BMP counts, not only
            // emoji. 0x200D is the zero-width joiner and 0xFE0F is variation selector-16.
            if (Character.isSurrogate(c)
                    || (c >= 0x2600 && c <= 0x27BF)
                    || (c >= 0x2B00 && c <= 0x2BFF)
                    || c == 0x200D || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }
}
