/*
 * Wraps Swing's JFileChooser behind IFileDialog: the factory methods configure a chooser's title,
 * open or save mode and multi-selection. Callers then set filters and a directory and call
 * setVisible(true), which shows the chooser and records how it closed. getFile and getDirectory
 * read the selection only when the user approved it.
 */
package com.tf.common.control.impl;

import java.awt.Component;
import java.awt.FileDialog;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Makes the file dialogs, on Swing's file chooser.
 */
public class FileDialogFactory {
    /**
     * @param mode {@link FileDialog#LOAD} or {@link FileDialog#SAVE}.
     * @param type the caller's kind of file dialog.
     */
    public static IFileDialog createFileDialog(Component owner, String title, int mode, int type) {
        return createFileDialog(owner, title, mode, false, type);
    }

    /**
     * @param multiSelection whether several files may be selected.
     */
    public static IFileDialog createFileDialog(Component owner, String title, int mode,
            boolean multiSelection, int type) {
        return new ChooserDialog(owner, title, mode, multiSelection);
    }

    private static class ChooserDialog implements IFileDialog {
        private final JFileChooser chooser = new JFileChooser();
        private final Component owner;
        /**
         * Starting as cancelled makes getFile and getDirectory return null before the dialog has
         * been shown.
         */
        private int result = JFileChooser.CANCEL_OPTION;

        ChooserDialog(Component owner, String title, int mode, boolean multiSelection) {
            this.owner = owner;
            chooser.setDialogTitle(title);
            // Any mode other than FileDialog.SAVE opens an Open dialog.
            chooser.setDialogType(mode == FileDialog.SAVE ? JFileChooser.SAVE_DIALOG : JFileChooser.OPEN_DIALOG);
            chooser.setMultiSelectionEnabled(multiSelection);
        }

        public void setFilters(String[][] filters, int selected) {
            // With the built-in accept-all filter removed, only the listed rows appear; a "*" row
            // adds it back.
            chooser.setAcceptAllFileFilterUsed(false);
            for (int i = 0; i < filters.length; i++) {
                // A row {"Images", "png;jpg"} becomes a filter for the png and jpg extensions.
                FileFilter filter = filters[i][1].equals("*") ? chooser.getAcceptAllFileFilter()
                        : new FileNameExtensionFilter(filters[i][0], filters[i][1].split(";"));
                chooser.addChoosableFileFilter(filter);
                if (i == selected) {
                    chooser.setFileFilter(filter);
                }
            }
        }

        public void setDirectory(String directory) {
            chooser.setCurrentDirectory(new File(directory));
        }

        public void setVisible(boolean visible) {
            if (visible) {
                // showDialog blocks until the chooser closes; a null button text keeps the default
                // for the dialog type, and setVisible(false) does nothing.
                result = chooser.showDialog(owner, null);
            }
        }

        public int getResult() {
            return result;
        }

        public String getFile() {
            return result == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile().getName() : null;
        }

        public String getDirectory() {
            return result == JFileChooser.APPROVE_OPTION
                    ? chooser.getSelectedFile().getAbsoluteFile().getParent() + File.separator : null;
        }
    }
}
