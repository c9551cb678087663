package com.tf.common.font;

import java.awt.GraphicsEnvironment;

import javax.swing.UIManager;

/**
 * The fonts of this machine.
 */
public class FontUtilities {
    /**
     * @return the family names of the installed fonts and Java's logical fonts.
     */
    public static String[] getFontNames() {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    }

    /**
     * @return the family of the font that the look and feel shows labels in.
     */
    public static String getDefaultFontName() {
        return UIManager.getFont("Label.font").getFamily();
    }
}
