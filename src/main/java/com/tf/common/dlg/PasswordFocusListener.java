package com.tf.common.dlg;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPasswordField;

/**
 * Selects a password field's text when it gains the focus, so typing replaces it.
 */
class PasswordFocusListener extends FocusAdapter {
    @Override
    public void focusGained(FocusEvent e) {
        ((JPasswordField) e.getSource()).selectAll();
    }
}
