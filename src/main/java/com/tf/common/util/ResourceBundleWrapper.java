package com.tf.common.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Wraps a {@link ResourceBundle}; a string array or a table is one value split on separators.
 * A missing key throws {@link java.util.MissingResourceException}, as the bundle does.
 */
public class ResourceBundleWrapper {
    private final ResourceBundle bundle;

    private ResourceBundleWrapper(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public static ResourceBundleWrapper getBundle(String baseName, Locale locale, ClassLoader loader) {
        return new ResourceBundleWrapper(ResourceBundle.getBundle(baseName, locale, loader));
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    /**
     * @return the value split on "|".
     */
    public String[] getStringArray(String key) {
        return split(getString(key), "|");
    }

    /**
     * @return the value split into rows on rowSeparator, each row into cells on columnSeparator.
     */
    public String[][] getTable(String key, String rowSeparator, String columnSeparator) {
        String[] rows = split(getString(key), rowSeparator);
        String[][] table = new String[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            table[i] = split(rows[i], columnSeparator);
        }
        return table;
    }

    private static String[] split(String value, String separator) {
        return value.split(java.util.regex.Pattern.quote(separator), -1);
    }
}
