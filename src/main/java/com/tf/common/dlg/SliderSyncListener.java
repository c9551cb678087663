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
        // The double is compared with the slider's int and then truncated, so 12.7 never equals
        // 12: each event enables apply and sets the slider to 12.
        if (size != SliderDialog.getSlider(owner).getValue()) {
            owner.applyButton.setEnabled(true);
            SliderDialog.getSlider(owner).setValue((int) size);
        }
    }
}
