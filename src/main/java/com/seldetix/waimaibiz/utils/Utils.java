/*
 * Lenient parsing helpers that turn bad input into zero instead of throwing, plus date formatting
 * and a null-aware emptiness test.
 */
package com.seldetix.waimaibiz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * 0 for null or text that is not a whole number.
     */
    public static int parseInt(String value) {
        try {
            // Surrounding whitespace is trimmed first, so " 12 " gives 12, while "12.5" gives 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDouble(String value) {
        try {
            // Follows the same rules as parseInt: null, "" or "abc" give 0.0.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Formats a unix dateline in seconds, e.g. convertDate("1700000000", "MM-dd HH:mm").
     */
    public static String convertDate(String dateline, String format) {
        // Read as a double, so "1700000000.9" still gives whole seconds by truncation; bad input
        // becomes 0 and formats as the epoch; the default locale and time zone apply.
        long seconds = (long) parseDouble(dateline);
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    public static boolean isEmpty(String value) {
        // Whitespace-only text does not count as empty.
        return value == null || value.length() == 0;
    }
}
