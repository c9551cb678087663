package com.tf.common.abs;

import com.tf.common.util.ResourceBundleWrapper;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JPanel;

/**
 * A panel whose content is a .ui view (see {@link UiLoader}) with its resource bundle.
 */
public class ResourcePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private UiLoader ui;

    protected void loadResources(String uiPath, String bundleName, ClassLoader loader) {
        ui = new UiLoader(ResourceBundleWrapper.getBundle(bundleName, Locale.getDefault(), loader));
        ui.load(uiPath, loader, this);
    }

    protected Component findComponent(String name) {
        return ui.find(name);
    }
}
