package com.tf.common.control.symbol;

import javax.swing.JScrollBar;

/**
 * The symbol grid's vertical scroll bar; its value is the grid's top row. A move made by
 * {@link #setPosition(int, boolean)} can be marked as not the user's, so that listeners leave it
 * alone.
 */
public class TFSymbolScrollBar extends JScrollBar {
    private static final long serialVersionUID = 1L;

    private boolean userAdjusting = true;

    /**
     * Moves the bar to the value; while its adjustment event is handled, {@link #isUserAdjusting()}
     * answers userAdjusting.
     */
    public void setPosition(int value, boolean userAdjusting) {
        this.userAdjusting = userAdjusting;
        try {
            setValue(value);
        } finally {
            this.userAdjusting = true;
        }
    }

    /**
     * @return false while a move made by setPosition(value, false) is reported, else true.
     */
    public boolean isUserAdjusting() {
        return userAdjusting;
    }
}
