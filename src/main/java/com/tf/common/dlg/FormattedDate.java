package com.tf.common.dlg;

import com.tf.common.util.format.DateFormatUtils;

import java.util.Date;
import java.util.Locale;

/**
 * A date formatted with a given format.
 */
public class FormattedDate {
    private String formatted;
    private String format;

    /**
     * constructor.
     * @param date      the date to format.
     * @param format    format
     * @param locales   locales.
     * @param option    format option.
     */
    public FormattedDate(Date date, String format, Locale[] locales, int option) {
        this.format = format;
        
        try{
            // The date is passed as its toString() text, not as a Date, so a null date throws
            // NullPointerException and is caught below.
            formatted = DateFormatUtils.format(format, date.toString(), locales, option);
            
        } catch (Exception exception ) {
            // On failure only the stack trace is printed; formatted stays null and toString
            // returns null.
            exception.printStackTrace();
        }
    }

    /**
     * returns formatted date.
     * @return the formatted string.
     */
    @Override
    public String toString() {
        return formatted;
    }

    /**
     * returns format of this date.
     * @return the format.
     */
    public String getFormat() {
        return format;
    }
}
