/*
 * Checks that DateFormatUtils.format reads Date.toString() text back to the same moment and
 * formats it with the pattern in the locale at the given index.
 */
package com.tf.common.util.format;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class DateFormatUtilsTest {
    @Test
    public void keepsTheMomentOfTheDateTextAndFormatsInTheChosenLocale() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // "CST" names Chicago's zone as well as Shanghai's
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // Index 0 takes Locale.US; the expected text comes from SimpleDateFormat in the same
            // default zone.
            Date date = new Date(1700000000000L);
            Locale[] locales = {Locale.US, Locale.KOREA, Locale.JAPAN};
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date),
                    DateFormatUtils.format("yyyy-MM-dd HH:mm:ss", date.toString(), locales, 0));
            // Index 1 takes Locale.KOREA, which gives the Korean weekday name.
            assertEquals("2023년 11월 15일 수요일", DateFormatUtils.format("yyyy년 M월 d일 EEEE", date.toString(), locales, 1));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
