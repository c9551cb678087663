package com.tf.common.dlg;

import javax.swing.JToggleButton;

/**
 * One of the hyperlink dialog's "link to" buttons: a toggle button with an icon. The dialog groups
 * them in a ButtonGroup, so one link type is selected at a time.
 */
public class HyperlinkImageButton extends JToggleButton {
    private static final long serialVersionUID = 3364411823052155930L;
}
