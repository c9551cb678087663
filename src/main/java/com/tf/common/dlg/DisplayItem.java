package com.tf.common.dlg;

/**
 * An item shown by its display text.
 */
public class DisplayItem {
    /**
     * the display text.
     */
    String text;

    /**
     * constructs an instance with a display text.
     * @param text a display text.
     */
    public DisplayItem(String text) {
        this.text = text;
    }
    
    /**
     * returns the display text.
     * @return the display text.
     */
    @Override
    public String toString() {
        // Returned unchanged, even when null. Swing lists and combo boxes that render via toString
        // show exactly this text.
        return text;
    }
}
