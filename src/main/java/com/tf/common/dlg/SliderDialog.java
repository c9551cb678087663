/*
 * Holds an apply button, a toggle button and a private slider; static accessors let other classes
 * in the package reach the slider and its range model through a dialog instance.
 */
package com.tf.common.dlg;

import javax.swing.BoundedRangeModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JSlider;
import javax.swing.JToggleButton;

/** The dialog that {@link SliderButtonListener}, {@link SliderSyncListener} and {@link TwoColorSwatch} serve. */
class SliderDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    JButton applyButton;
    JToggleButton toggleButton;
    private JSlider slider;

    /**
     * Returns the model the slider itself uses, so setting its value moves the slider.
     */
    static BoundedRangeModel getModel(SliderDialog dialog) {
        return dialog.slider.getModel();
    }

    static JSlider getSlider(SliderDialog dialog) {
        return dialog.slider;
    }
}
