package com.tf.common.control.print;

import com.tf.common.util.ResourceBundleWrapper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Locale;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The base of the print dialogs' option panes: a column of rows with texts from the dialogs'
 * bundle, the dialog that holds the pane, enabling with all its controls, and the pane's part
 * of the settings map. The controls are named, so they can be found by name.
 */
public abstract class TFPsPane extends JPanel {
    private static final long serialVersionUID = 1L;

    private final ResourceBundleWrapper resources = ResourceBundleWrapper.getBundle(
            "com.tf.common.dlg.resources.TFDlgsResource", Locale.getDefault(), TFPsPane.class.getClassLoader());
    private Dialog ownerDialog;

    protected TFPsPane() {
        super(new GridLayout(0, 1));
    }

    protected ResourceBundleWrapper getResources() {
        return resources;
    }

    /**
     * Adds a row of the components.
     */
    protected JPanel addRow(Component... components) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        for (Component component : components) {
            row.add(component);
        }
        add(row);
        return row;
    }

    /**
     * Adds a row of the key's label and the named control.
     */
    protected void addLabeled(String key, JComponent control, String name) {
        control.setName(name);
        addRow(new JLabel(resources.getString(key)), control);
    }

    /**
     * Adds a row of the named button with the key's text, and the components that follow it.
     */
    protected <B extends AbstractButton> B addButton(B button, String key, String name, Component... after) {
        button.setText(resources.getString(key));
        button.setName(name);
        JPanel row = addRow(button);
        for (Component component : after) {
            row.add(component);
        }
        return button;
    }

    /**
     * Sets the dialog that holds this pane.
     */
    public void setOwnerDialog(Dialog owner) {
        ownerDialog = owner;
    }

    protected Dialog getOwnerDialog() {
        return ownerDialog;
    }

    /**
     * Enables or disables the pane with all its controls.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (Component row : getComponents()) {
            row.setEnabled(enabled);
            for (Component control : ((Container) row).getComponents()) {
                control.setEnabled(enabled);
            }
        }
    }

    /**
     * Puts the pane's settings into the map.
     */
    public abstract void storeSettings(Map<String, Object> map);
}
