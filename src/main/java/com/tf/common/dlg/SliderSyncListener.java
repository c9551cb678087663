package com.tf.common.dlg;

import com.tf.common.event.ValueEvent;
import com.tf.common.event.ValueListener;

/**
 * Copies the model value into the slider and enables the apply button when it changed.
 */
class SliderSyncListener implements ValueListener {
    final SliderDialog owner;

    SliderSyncListener(SliderDialog owner) {
        this.owner = owner;
    }

    public void onValueChanged(ValueEvent e) {
        double size = SliderDialog.getModel(owner).getValue();
        // The slider holds whole numbers, so 12.7 is compared as 12, the value it would be set to.
        if ((int) size != SliderDialog.getSlider(owner).getValue()) {
            owner.applyButton.setEnabled(true);
            SliderDialog.getSlider(owner).setValue((int) size);
        }
    }
}
