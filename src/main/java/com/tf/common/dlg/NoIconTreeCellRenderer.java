/*
 * Tree renderer that keeps the default text and colours but shows no icon on any node.
 */
package com.tf.common.dlg;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class NoIconTreeCellRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 6506170987334387515L;

    public NoIconTreeCellRenderer() {
        super();
    }
    
    @Override
    public Component getTreeCellRendererComponent(
            JTree tree,
            Object value,
            boolean sel,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) {
        // Super sets text, colours and the leaf, open or closed icon; the icon is then cleared, so
        // rows draw text only.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        setIcon(null);
        
        return this;
    }
}
