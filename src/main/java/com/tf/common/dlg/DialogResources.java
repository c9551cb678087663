package com.tf.common.dlg;

import com.tf.common.i18n.LocaleUtils;
import com.tf.common.util.ResourceBundleWrapper;

import java.util.Locale;

/**
 * Dialog resources handler.
 * This handles default locale and specified locale.
 * Getting resource string data depends on current locale.
 */
public class DialogResources {
    /** A resource bundle, could be specified in initialization. */
    private static ResourceBundleWrapper resourceBundle;

    /**
     * Initialize default locale for this utility.
     * @return true if initialization is successed, or false.
     */
    public static boolean initDefaultLocale() {
        // LocaleUtils supplies the locale; the bundle is shared by every caller of this class.
        return initLocale(LocaleUtils.getLocale());
    }

    /**
     * Initialize specified locale for this utility.
     * @param locale a locale to set.
     * @return true if initialization is successed, or false.
     */
    public static boolean initLocale(Locale locale) {
        try {
            // The static field is assigned only on success, so a failure keeps the previous
            // bundle.
            resourceBundle = ResourceBundleWrapper.getBundle(
                    "com.tf.common.dlg.resources.DialogResource",//$NON-NLS-1$
                    locale,
                    DialogResources.class.getClassLoader());
            return true;
        } catch (Exception ex) {
            System.out.println(ex);
            return false;
        }
    }

    /**
     * Get string resource, specified key.
     * @param key a key for resource string data.
     * @return resource string matched to key, trimmed.
     */
    public static String getString(String key) {
        // Each getter loads lazily, so whichever is called first initializes the bundle.
        if (resourceBundle == null) {
            initDefaultLocale();
        }
        // If initDefaultLocale failed, resourceBundle is still null here and this call throws
        // NullPointerException.
        String data = resourceBundle.getString(key);
        // Values are trimmed, and a null value passes through unchanged.
        return data != null ? data.trim() : data;
    }

    /**
     * Get string array resource, specified key.
     * @param key a key for resource string array data.
     * @return resource string array matched to key.
     */
    public static String[] getStringArray(String key) {
        if (resourceBundle == null) {
            initDefaultLocale();
        }
        return resourceBundle.getStringArray(key);
    }

    /**
     * Get table resource, specified key.
     * The value is split by "^" and "|".
     * @param key a key for resource string array data.
     * @return resource string table matched to key.
     */
    public static String[][] getTable(String key) {
        if (resourceBundle == null) {
            initDefaultLocale();
        }
        return resourceBundle.getTable(key, "^", "|");
    }
}
