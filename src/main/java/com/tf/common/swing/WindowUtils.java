package com.tf.common.swing;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Window helpers.
 */
public class WindowUtils {
    /**
     * @return the frame that holds the component, or Swing's shared owner frame when there is none.
     */
    public static Frame getOwnerFrame(Component component) {
        return JOptionPane.getFrameForComponent(component);
    }
}
