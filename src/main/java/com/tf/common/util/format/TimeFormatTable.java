package com.tf.common.util.format;

import java.util.HashMap;
import java.util.Map;

/**
 * The time formats of each language: row 0 holds the type keys, row i + 1 the
 * SimpleDateFormat patterns of type i.
 */
public class TimeFormatTable {
    private static final String[][] DEFAULT = {
        {"WESTERN"},
        {"HH:mm", "HH:mm:ss", "h:mm a", "h:mm:ss a"}};

    private static final Map<Integer, String[][]> TABLES = new HashMap<Integer, String[][]>();

    static {
        // en-US, en-AU
        put(new String[][] {{"WESTERN"},
            {"h:mm a", "h:mm:ss a", "HH:mm", "HH:mm:ss"}},
            0x0409, 0x0c09);
        // en-GB, fr, de, el, is, it, es, es-MX, pt-BR, hr, th, tr
        put(DEFAULT, 0x0809, 0x040c, 0x0407, 0x0408, 0x040f, 0x0410, 0x0c0a, 0x080a, 0x0416, 0x041a, 0x0415,
            0x041f);
        // ja
        put(new String[][] {{"WESTERN", "JAPANESE"},
            {"H:mm", "H:mm:ss", "a h:mm", "a h:mm:ss"},
            {"H時m分", "H時m分s秒", "aK時m分", "aK時m分s秒"}},
            0x0411);
        // ko
        put(new String[][] {{"WESTERN", "KOREAN"},
            {"a h:mm", "a h:mm:ss", "HH:mm", "HH:mm:ss"},
            {"a h시 m분", "a h시 m분 s초", "H시 m분", "H시 m분 s초"}},
            0x0412);
        // zh-CN
        put(new String[][] {{"WESTERN", "CHINESE"},
            {"H:mm", "H:mm:ss", "a h:mm", "a h:mm:ss"},
            {"H时m分", "H时m分s秒", "ah时m分", "ah时m分s秒"}},
            0x0804);
        // zh-TW
        put(new String[][] {{"WESTERN", "CHINESE"},
            {"H:mm", "H:mm:ss", "a h:mm", "a h:mm:ss"},
            {"H時m分", "H時m分s秒", "ah時m分", "ah時m分s秒"}},
            0x0404);
    }

    private static void put(String[][] table, int... ids) {
        for (int id : ids) {
            TABLES.put(id, table);
        }
    }

    /**
     * @param id a language id
     * @return the time format table of the language, or the default table
     */
    public static String[][] getFormats(int id) {
        String[][] table = TABLES.get(id);
        return table != null ? table : DEFAULT;
    }
}
