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
}
