package util;

import java.text.DecimalFormat;

/**
 * Number formatting for prices, discounts and masked phone numbers.
 */
public class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Two decimals, for example 5 gives "5.00".
     */
    public static String format(double value) {
        return format(value, "0.00");
    }

    /**
     * Formats with a DecimalFormat pattern, for example 8.5 with "0.0" gives "8.5" and 10.5 with
     * "0" gives "10" (half-even rounding).
     */
    public static String format(double value, String pattern) {
        // Uses the default locale, so the decimal separator may be a comma.
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * A price with the yuan sign and two decimals, for example 12 gives "¥12.00".
     */
    public static String formatPrice(double price) {
        return "¥" + format(price);
    }

    /**
     * Hides the middle four digits of an eleven-digit phone number: "13812345678" gives
     * "138****5678". Shorter text is returned unchanged.
     */
    public static String maskPhone(String phone) {
        // null is returned as null; ten characters or fewer come back unchanged.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // substring(7) keeps the whole tail, so twelve characters "138123456789" give
        // "138****56789".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
