package com.tf.common.dlg;

/**
 * A language id and its localized display name.
 */
public class LanguageId implements Comparable {

    /**
     * Holds the id after the constructor's replacements; equals, matches and the resource key all
     * use this value.
     */
    private int value;

    /** Primary language ids used when no name is found for the full id. */
    private static final int[] FALLBACK_PRIMARY_IDS = new int[]{
        0x09,
        0x0a,
        0x16,
        0x0c,
        0x07};

    public static final int LANG_PT_BR = 0x0416;
    public static final int LANG_HR = 0x041a;
    public static final int LANG_EN_AU = 0x0c09;
    public static final int LANG_EN_GB = 0x0809;
    public static final int LANG_EN_US = 0x0409;
    public static final int LANG_FR = 0x040c;
    public static final int LANG_DE = 0x0407;
    public static final int LANG_EL = 0x0408;
    public static final int LANG_IS = 0x040f;
    public static final int LANG_IT = 0x0410;
    public static final int LANG_JA = 0x0411;
    public static final int LANG_KO = 0x0412;
    public static final int LANG_ZH_SG = 0x0812;
    public static final int LANG_ES_MX = 0x080a;
    public static final int LANG_TH = 0x0415;
    public static final int LANG_ZH_CN = 0x0804;
    public static final int LANG_ES = 0x0c0a;
    public static final int LANG_ZH_TW = 0x0404;
    public static final int LANG_TR = 0x041F;

    /**
     * Creates a language id.
     *
     * @param languageId the language id
     */
    public LanguageId(int languageId) {
        // some ids are replaced by an equivalent id
        if (languageId == 0x0812) {
            // 0x0812 and 0x040a are never stored, so equals, matches and the name lookup only ever
            // see 0x0412 and 0x0c0a for them.
            languageId = LANG_KO;
        }

        if (languageId == 0x040a) {
            languageId = LANG_ES;
        }
        this.value = languageId;
    }

    /**
     * Returns the language id.
     *
     * @return the language id
     */
    public int getValue() {

        return this.value;
    }

    /**
     * Checks whether this language has the given id.
     *
     * @param anotherValue the language id to compare with
     * @return true if the ids are equal
     */
    public boolean matches(int anotherValue) {

        if (this.value == anotherValue) {

            return true;
        }
        else {

            return false;
        }
    }

    /**
     * Checks whether the given object is a language with the same id.
     *
     * @param object the object to compare with
     * @return true if the ids are equal
     */
    @Override
    public boolean equals(Object object) {

        if (object instanceof LanguageId) {

            LanguageId anotherLangId = (LanguageId) object;
            if (this.value == anotherLangId.value) {

                return true;
            }
        }
        return false;
    }

    /**
     * Returns the id, so that equal languages have equal hash codes.
     *
     * @return the language id
     */
    @Override
    public int hashCode() {
        return this.value;
    }

    /**
     * Returns the localized language name.
     * If it cannot be loaded, the name of the first matching primary language is returned.
     *
     * @return the localized language name
     */
    @Override
    public String toString() {

        String name = "";
        try {
            // The key uses lowercase hex without leading zeros: 0x0c0a gives "IDMS_LANG_c0a".
            String[] langs = DialogResources.getStringArray("IDMS_LANG_" + Integer.toHexString(this.value));
            if (langs != null) {
                name = langs[0];
                if (langs.length > 1) {
                    // A second entry is added in parentheses: {"A", "B"} gives "A (B)".
                    name += " (" + langs[1] + ")";
                }
            }
            // A null array returns "" here; the fallback loop runs only when the lookup throws.
            return name;
        } catch (Exception e) {
        }

        for (int i = 0; i < FALLBACK_PRIMARY_IDS.length; i++) {
            // Compares the primary language, the low 10 bits of value. For example, 0x0816 has
            // primary language 0x16, which gives key "IDMS_LANG_16".
            if ((this.value & 0x3ff) == FALLBACK_PRIMARY_IDS[i]) {
                return DialogResources.getString("IDMS_LANG_" + Integer.toHexString(FALLBACK_PRIMARY_IDS[i]));
            }
        }

        return name;
    }

    /**
     * Same lookup as toString, but with no space before the parenthesis: {"A", "B"} gives "A(B)".
     */
    public String getDisplayName() {

        String name = "";
        try {
            String[] langs = DialogResources.getStringArray("IDMS_LANG_" + Integer.toHexString(this.value));
            if (langs != null) {
                name = langs[0];
                if (langs.length > 1) {
                    name += "(" + langs[1] + ")";
                }
            }
            return name;
        } catch (Exception e) {
        }

        for (int i = 0; i < FALLBACK_PRIMARY_IDS.length; i++) {
            if ((this.value & 0x3ff) == FALLBACK_PRIMARY_IDS[i]) {
                return DialogResources.getString("IDMS_LANG_" + Integer.toHexString(FALLBACK_PRIMARY_IDS[i]));
            }
        }

        return name;
    }

    /**
     * Compares the language names, ignoring case.
     *
     * @param o the language to compare with
     * @return the result of the name comparison
     * @see Comparable#compareTo(Object)
     */
    public int compareTo(Object o) {

        if (o instanceof LanguageId) {

            LanguageId anotherLangId = (LanguageId) o;
            // Orders by localized name, ignoring case, so two different ids with the same name
            // compare as 0 although equals is false.
            return this.toString().compareToIgnoreCase(anotherLangId.toString());
        } else {

            // Any non-LanguageId argument, including null, makes this instance compare as greater.
            return 1;
        }
    }
}
