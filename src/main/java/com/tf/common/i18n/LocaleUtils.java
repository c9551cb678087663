package com.tf.common.i18n;

import java.util.Locale;

/**
 * The locale the dialogs are shown in.
 */
public class LocaleUtils {
    /**
     * @return the user interface locale.
     */
    public static Locale getLocale() {
        return getDefaultLocale();
    }

    /**
     * @return the JVM's default locale.
     */
    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    /** The locale the format lists hold beside US and Korean. */
    public static final Locale THIRD_LOCALE = Locale.JAPAN;

    /**
     * @return true if the locale's language is Korean.
     */
    public static boolean isKoreanLocale(Locale locale) {
        return Locale.KOREAN.getLanguage().equals(locale.getLanguage());
    }

    /**
     * @return true if the locale's language is the language of {@link #THIRD_LOCALE}.
     */
    public static boolean isThirdLocale(Locale locale) {
        return THIRD_LOCALE.getLanguage().equals(locale.getLanguage());
    }
}
