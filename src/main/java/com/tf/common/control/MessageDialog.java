package com.tf.common.control;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Modal message box.
 */
public class MessageDialog {
    /**
     * Shows a message and waits for the user.
     * @param type 0 error, 1 information, 2 warning (the {@link JOptionPane} message types).
     */
    public static void showMessage(Component parent, String message, String title, int type) {
        JOptionPane.showMessageDialog(parent, message, title, type);
    }
}
