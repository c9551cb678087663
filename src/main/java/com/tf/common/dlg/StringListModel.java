/*
 * Read-only list model over a String array, with null treated as empty.
 */
package com.tf.common.dlg;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class StringListModel implements ListModel {
    String[] items;

    @SuppressWarnings("unused")
    final AutoRecoveryDialog owner;

    public StringListModel(AutoRecoveryDialog owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }

    public int getSize() {
        if (items != null) {
            return items.length;
        }

        return 0;
    }

    public Object getElementAt(int index) {
        // An index past the end, or a cleared list, gives null rather than an exception.
        if (items == null || items.length <= index) {
            return null;
        }

        return items[index];
    }

    public void clearItems() {
        items = null;
    }

    /**
     * Listeners are not kept, so a JList is not told of clearItems and sees it only when it next
     * reads the model.
     */
    public void addListDataListener(ListDataListener l) {
    }

    public void removeListDataListener(ListDataListener l) {
    }
}
