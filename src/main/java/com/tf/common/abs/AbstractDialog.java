package com.tf.common.abs;

import com.tf.common.util.ResourceBundleWrapper;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * A dialog whose content is a .ui view (see {@link UiLoader}) with its resource bundle.
 */
public abstract class AbstractDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private UiLoader ui;

    public AbstractDialog() {
    }

    public AbstractDialog(Frame owner) {
        super(owner);
    }

    public AbstractDialog(Dialog owner) {
        super(owner);
    }

    public AbstractDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public AbstractDialog(Dialog owner, boolean modal) {
        super(owner, modal);
    }

    public AbstractDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public AbstractDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    /**
     * Loads the view into the content pane, its texts from the bundle in the default locale.
     */
    protected void loadUi(String uiPath, String bundleName, ClassLoader loader) {
        loadUi(uiPath, ResourceBundleWrapper.getBundle(bundleName, Locale.getDefault(), loader), loader);
    }

    /**
     * Loads the view into the content pane, its texts from the given bundle.
     */
    protected void loadUi(String uiPath, ResourceBundleWrapper resources) {
        loadUi(uiPath, resources, getClass().getClassLoader());
    }

    private void loadUi(String uiPath, ResourceBundleWrapper resources, ClassLoader loader) {
        ui = new UiLoader(resources);
        ui.load(uiPath, loader, getContentPane());
        if (ui.getTitle() != null) {
            setTitle(ui.getTitle());
        }
    }

    /**
     * @return the view's component of that name, or null.
     */
    protected Component findComponent(String name) {
        return ui.find(name);
    }

    public ResourceBundleWrapper getResources() {
        return ui.getResources();
    }

    public String getResourceString(String key) {
        return getResources().getString(key);
    }

    /**
     * @return the component when it is a window, else the window that holds it (null for none).
     */
    public static Window findWindow(Component component) {
        if (component == null || component instanceof Window) {
            return (Window) component;
        }
        return SwingUtilities.getWindowAncestor(component);
    }
}
