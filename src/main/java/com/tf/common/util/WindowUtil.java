package com.tf.common.util;

import java.awt.Component;
import java.awt.Window;

/**
 * Window placement.
 */
public class WindowUtil {
    /**
     * Centres the window on its parent, or on the screen when the parent is null or hidden.
     */
    public static void centerOnParent(Window window, Component parent) {
        window.setLocationRelativeTo(parent);
    }
}
