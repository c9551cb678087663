package com.tf.common.dlg;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the del.icio.us icon opens the service's home page in the browser.
 */
class DeliciousIconListener extends MouseAdapter {
    final DeliciousPanel owner;

    DeliciousIconListener(DeliciousPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        DeliciousPanel.getHyperlinkDialog(owner).openUrl("http://" + DeliciousPanel.DELICIOUS_HOST + "/");
    }
}
