package com.tf.common.util.format;

import java.util.HashMap;
import java.util.Map;

/**
 * The date formats of each language: row 0 holds the type keys, row i + 1 the
 * SimpleDateFormat patterns of type i.
 */
public class DateFormatTable {
    private static final String[][] DEFAULT = {
        {"WESTERN"},
        {"yyyy-MM-dd", "d MMMM yyyy", "EEEE, d MMMM yyyy", "MMMM yyyy"}};

    private static final Map<Integer, String[][]> TABLES = new HashMap<Integer, String[][]>();

    static {
        // en-US
        put(new String[][] {{"WESTERN"},
            {"M/d/yyyy", "EEEE, MMMM d, yyyy", "MMMM d, yyyy", "M/d/yy", "yyyy-MM-dd", "MMMM yyyy"}},
            0x0409);
        // en-GB, en-AU, el
        put(new String[][] {{"WESTERN"},
            {"dd/MM/yyyy", "EEEE, d MMMM yyyy", "d MMMM yyyy", "dd/MM/yy", "yyyy-MM-dd", "MMMM yyyy"}},
            0x0809, 0x0c09, 0x0408);
        // fr, it, th
        put(new String[][] {{"WESTERN"},
            {"dd/MM/yyyy", "EEEE d MMMM yyyy", "d MMMM yyyy", "dd/MM/yy", "yyyy-MM-dd", "MMMM yyyy"}},
            0x040c, 0x0410, 0x0415);
        // es, es-MX, pt-BR
        put(new String[][] {{"WESTERN"},
            {"dd/MM/yyyy", "EEEE, d 'de' MMMM 'de' yyyy", "d 'de' MMMM 'de' yyyy", "dd/MM/yy", "yyyy-MM-dd",
                "MMMM 'de' yyyy"}},
            0x0c0a, 0x080a, 0x0416);
        // de, hr, is
        put(new String[][] {{"WESTERN"},
            {"dd.MM.yyyy", "EEEE, d. MMMM yyyy", "d. MMMM yyyy", "dd.MM.yy", "yyyy-MM-dd", "MMMM yyyy"}},
            0x0407, 0x041a, 0x040f);
        // tr
        put(new String[][] {{"WESTERN"},
            {"dd.MM.yyyy", "d MMMM yyyy EEEE", "d MMMM yyyy", "dd.MM.yy", "yyyy-MM-dd", "MMMM yyyy"}},
            0x041f);
        // ja
        put(new String[][] {{"WESTERN", "JAPANESE"},
            {"yyyy/MM/dd", "yyyy/M/d", "yy/MM/dd", "yyyy-MM-dd"},
            {"yyyy年M月d日", "yyyy年M月d日(E)", "yyyy年M月d日EEEE", "yyyy年M月", "M月d日"}},
            0x0411);
        // ko
        put(new String[][] {{"WESTERN", "KOREAN"},
            {"yyyy-MM-dd", "yyyy/MM/dd", "yy-MM-dd", "yyyy.M.d"},
            {"yyyy년 M월 d일", "yyyy년 M월 d일 EEEE", "yyyy년 M월 d일 (E)", "yyyy년 M월", "M월 d일"}},
            0x0412);
        // zh-CN, zh-TW
        put(new String[][] {{"WESTERN", "CHINESE"},
            {"yyyy/M/d", "yyyy-MM-dd", "yy/M/d"},
            {"yyyy年M月d日", "yyyy年M月d日EEEE", "yyyy年M月", "M月d日"}},
            0x0804, 0x0404);
    }

    private static void put(String[][] table, int... ids) {
        for (int id : ids) {
            TABLES.put(id, table);
        }
    }

    /**
     * @param id a language id
     * @return the date format table of the language, or the default table
     */
    public static String[][] getFormats(int id) {
        String[][] table = TABLES.get(id);
        return table != null ? table : DEFAULT;
    }
}
