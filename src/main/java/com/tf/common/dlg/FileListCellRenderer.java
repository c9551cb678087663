/*
 * Check-box list renderer for recovery file paths; the constructor reads the recovery, smart-save
 * and root folders once. Each path is shown by file name, prefixed by the kind of known folder
 * above it.
 */
package com.tf.common.dlg;

import com.tf.common.manager.SystemEnv;

import java.awt.Component;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.filechooser.FileSystemView;

public class FileListCellRenderer extends JCheckBox implements ListCellRenderer {
    
    File smartSaveDir;
    File recoveryDir;
    File rootDir;

    @SuppressWarnings("unused")
    final AutoRecoveryDialog owner;

    public FileListCellRenderer(AutoRecoveryDialog owner) {
        super();
        this.owner = owner;
        // These File objects are compared with equals, so paths must match exactly as the
        // environment reports them.
        smartSaveDir = new File(SystemEnv.getCurrent().getSmartSavePath());
        recoveryDir = new File(SystemEnv.getCurrent().getRecoveryPath());
        rootDir = new File(SystemEnv.getCurrent().getRootPath());
    }

    /**
     * Non-String values show their toString text, and the box is checked when the row is selected.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (value instanceof String) {
            String fileName = (String) value;
            File f = new File(fileName);
            File pf = f.getParentFile();
            fileName = f.getName();

            // prefix the name with the kind of folder the file lies in
            while (pf != null && !pf.equals(rootDir)) {
                if (pf.equals(recoveryDir)) {
                    fileName = "[Recovery] " + f.getName();
                    break;
                }
                else if (pf.equals(smartSaveDir)) {
                    fileName = "[SmartSave] " + f.getName();
                    break;
                }
                pf = pf.getParentFile();
                if (pf == null || FileSystemView.getFileSystemView().isRoot(pf)) {
                    break;
                }
            }

            setText(fileName);
            setSelected(isSelected);

            return this;
        }
 
        setText(value.toString());
        setSelected(isSelected);

        return this;
    }
    
}
