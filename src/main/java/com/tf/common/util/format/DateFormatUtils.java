package com.tf.common.util.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates with SimpleDateFormat patterns.
 */
public class DateFormatUtils {
    /** The form of Date.toString(). */
    private static final String DATE_TEXT_PATTERN = "EEE MMM dd HH:mm:ss zzz yyyy";

    /**
     * @param format a SimpleDateFormat pattern
     * @param dateText a date as Date.toString() gives it
     * @param locales the locales to choose from
     * @param option the index of the locale to format in
     * @return the date in the pattern and the chosen locale
     * @throws ParseException if dateText is not a Date.toString() text
     */
    public static String format(String format, String dateText, Locale[] locales, int option) throws ParseException {
        Date date = new SimpleDateFormat(DATE_TEXT_PATTERN, Locale.US).parse(dateText);
        return new SimpleDateFormat(format, locales[option]).format(date);
    }
}
