package com.tf.common.control.symbol;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The folder of font cache files, one "<English font name>.cache" per font: property
 * {@code tf.symbol.fontCacheDir}, by default ".tf/fontcache" in the user's home.
 */
public class SymbolFontCache {
    private static final String CACHE_SUFFIX = ".cache";

    /**
     * @return the names of the cache files in the folder, or null when there is no such folder.
     */
    public String[] listCacheFiles() {
        File folder = new File(System.getProperty("tf.symbol.fontCacheDir",
                new File(System.getProperty("user.home"), ".tf/fontcache").getPath()));
        return folder.list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(CACHE_SUFFIX);
            }
        });
    }
}
