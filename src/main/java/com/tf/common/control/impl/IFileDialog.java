package com.tf.common.control.impl;

/**
 * A modal file dialog: after {@code setVisible(true)} returns, the chosen file's name and
 * directory, or null for both when the user backed out.
 */
public interface IFileDialog {
    /**
     * @param filters rows of {description, extensions}; extensions are separated by ";" and
     *        "*" accepts every file.
     * @param selected the row chosen at first.
     */
    void setFilters(String[][] filters, int selected);

    void setDirectory(String directory);

    void setVisible(boolean visible);

    /** @return 0 when a file was chosen, 1 when the dialog was cancelled. */
    int getResult();

    /** @return the chosen file's name, or null. */
    String getFile();

    /** @return the chosen file's directory, ending with the separator, or null. */
    String getDirectory();
}
