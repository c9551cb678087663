package com.tf.common.swing;

import javax.swing.UIManager;

/**
 * Sets up Swing for a program that shows these dialogs on its own.
 */
public class TFUIManager {
    /**
     * Installs the system look and feel; Swing's default stays when it cannot be installed.
     */
    public static void initialize() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
