package com.tf.common.i18n;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The locales of the language ids (LanguageId's LANG_ ids).
 */
public class LanguageLocales {
    private static final Map<Integer, Locale> LOCALES = new HashMap<Integer, Locale>();

    static {
        LOCALES.put(0x0416, new Locale("pt", "BR"));
        LOCALES.put(0x041a, new Locale("hr", "HR"));
        LOCALES.put(0x0c09, new Locale("en", "AU"));
        LOCALES.put(0x0809, Locale.UK);
        LOCALES.put(0x0409, Locale.US);
        LOCALES.put(0x040c, Locale.FRANCE);
        LOCALES.put(0x0407, Locale.GERMANY);
        LOCALES.put(0x0408, new Locale("el", "GR"));
        LOCALES.put(0x040f, new Locale("is", "IS"));
        LOCALES.put(0x0410, Locale.ITALY);
        LOCALES.put(0x0411, Locale.JAPAN);
        LOCALES.put(0x0412, Locale.KOREA);
        LOCALES.put(0x080a, new Locale("es", "MX"));
        LOCALES.put(0x0415, new Locale("th", "TH"));
        LOCALES.put(0x0804, Locale.CHINA);
        LOCALES.put(0x0c0a, new Locale("es", "ES"));
        LOCALES.put(0x0404, Locale.TAIWAN);
        LOCALES.put(0x041f, new Locale("tr", "TR"));
    }

    /**
     * @param id a language id
     * @return the locale of the language; the default locale for an id that has none here
     */
    public static Locale forLanguageId(int id) {
        Locale locale = LOCALES.get(id);
        return locale != null ? locale : LocaleUtils.getDefaultLocale();
    }
}
