package com.tf.common.kong;

import java.awt.Window;

/**
 * A window of the host program. The host hands it in; nothing in this library implements it.
 */
public interface KongWindow {
    /**
     * @return the window that owns the dialogs opened for this window.
     */
    Window getDialogOwner();
}
