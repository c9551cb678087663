/*
 * Action listener that moves focus from the event's source component to the next one in focus
 * order.
 */
package com.tf.common.dlg;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TransferFocusListener implements ActionListener {
    final NewPasswordDialog owner;

    TransferFocusListener(NewPasswordDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        ((Component)actionEvent.getSource()).transferFocus();
    }
}
