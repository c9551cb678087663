package com.tf.common.control;

import javax.swing.JComboBox;

/**
 * The dialogs' combo box.
 */
public class TFComboBox extends JComboBox<Object> {
    private static final long serialVersionUID = 1L;
}
