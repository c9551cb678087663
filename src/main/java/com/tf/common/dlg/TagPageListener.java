/*
 * Posts page button handler.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Shows the page of posts stored in the source component's client properties.
 */
class TagPageListener implements ActionListener {
    final DeliciousPanel owner;

    TagPageListener(DeliciousPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        JComponent c = (JComponent) e.getSource();
        String[] tags = (String[]) c.getClientProperty("DELICIOUS_TAG");
        // The page property must be an Integer and must be set, since it is unboxed directly; the
        // tag array may be null.
        int page = ((Integer) c.getClientProperty("DELICIOUS_PAGE")).intValue();
        DeliciousPanel.showTaggedPosts(owner, tags, page);
    }
}
