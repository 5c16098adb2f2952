package validation;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed into the address and refund forms: names, mobile numbers, email
 * addresses and express (tracking) numbers. Empty input is never valid.
 */
public class InputValidator {

    /**
     * Created lazily on first getInstance().
     */
    private static InputValidator instance;

    /** A name: Chinese characters or Latin letters, with spaces between words. */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]+( [\\u4e00-\\u9fa5a-zA-Z]+)*$");

    /** An 11-digit mobile number starting with 1, where the second digit is 3 to 9. */
    private static final Pattern PHONE = Pattern.compile("^1[3456789]\\d{9}$");

    private static final Pattern EMAIL = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");

    /** An express number: letters and digits only. */
    private static final Pattern EXPRESS_NO = Pattern.compile("^[a-zA-Z0-9]+$");

    private InputValidator() {
    }

    /**
     * Synchronized so two threads can't each create an instance.
     */
    public static synchronized InputValidator getInstance() {
        if (instance == null) {
            instance = new InputValidator();
        }
        return instance;
    }

    /** A receiver's name in the address form. */
    public boolean isValidName(String name) {
        // Only single spaces between words: a leading, trailing or doubled space fails, as do
        // digits and punctuation.
        return matches(NAME, name);
    }

    /** A refund contact's name; the same rule as a receiver's name. */
    public boolean isValidContactName(String name) {
        return matches(NAME, name);
    }

    public boolean isValidPhone(String phone) {
        return matches(PHONE, phone);
    }

    /** A refund contact way: a mobile number or an email address. */
    public boolean isValidPhoneOrEmail(String contactWay) {
        // Tries the mobile rule first. For example, "13800000000" passes without reaching EMAIL.
        return matches(PHONE, contactWay) || matches(EMAIL, contactWay);
    }

    public boolean isValidExpressNo(String expressNo) {
        return matches(EXPRESS_NO, expressNo);
    }

    private static boolean matches(Pattern pattern, String input) {
        // isEmpty covers both null and "", so the pattern never sees null.
        return !TextUtils.isEmpty(input) && pattern.matcher(input).matches();
    }
}
