package com.tf.common.filesystem.util;

/**
 * The file system as the program sees it.
 */
public class FileSystemUtil {
    /**
     * @return the folder that file dialogs open in: the system property "tf.working.dir", else the
     *         current directory
     */
    public static String getWorkingDirectory() {
        return System.getProperty("tf.working.dir", System.getProperty("user.dir"));
    }
}
