package app.notice;

import java.util.regex.Pattern;

/**
 * Text checks for input fields and server messages.
 */
public class StringUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** WeChat ids, e-mail addresses and QQ numbers: letters, digits and _ . @ + - only. */
    private static final Pattern ACCOUNT = Pattern.compile("^[A-Za-z0-9_.@+\\-]+$");

    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    private static final Pattern UPPER_CASE = Pattern.compile("^[A-Z]+$");

    /** Neither letter, digit nor Chinese character. */
    private static final Pattern SYMBOLS = Pattern.compile("^[^A-Za-z0-9\\u4e00-\\u9fa5]+$");

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A server message as shown to the user; none gives an empty text.
     */
    public static String formatMessage(String message) {
        return message == null ? "" : message;
    }

    /**
     * The text without any whitespace; null gives an empty text.
     */
    public static String stripWhitespace(String s) {
        return s == null ? "" : s.replaceAll("\\s", "");
    }

    /** An 11-digit mobile number starting with 1. */
    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static boolean isValidAccount(String s) {
        return s != null && ACCOUNT.matcher(s).matches();
    }

    public static boolean isAllDigits(String s) {
        return s != null && DIGITS.matcher(s).matches();
    }

    public static boolean isAllChinese(String s) {
        return s != null && CHINESE.matcher(s).matches();
    }

    public static boolean isAllUpperCase(String s) {
        return s != null && UPPER_CASE.matcher(s).matches();
    }

    public static boolean isAllSymbols(String s) {
        return s != null && SYMBOLS.matcher(s).matches();
    }
}
