/*
 * Passes an action on to the dialog's apply button.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SliderButtonListener implements ActionListener {
    final SliderDialog owner;

    SliderButtonListener(SliderDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // doClick runs the apply button's own listeners, as a real click would.
        owner.applyButton.doClick();
    }
}
