package com.tf.common.manager;

import java.io.File;

/**
 * The program's folders, read from system properties: {@code tf.root.path} (default
 * {@code ~/.tf}), {@code tf.recovery.path} (default {@code <root>/Recovery}) and
 * {@code tf.smartsave.path} (default {@code <root>/SmartSave}).
 */
public class SystemEnv {
    private static SystemEnv current;

    private final String rootPath;
    private final String recoveryPath;
    private final String smartSavePath;

    private SystemEnv() {
        rootPath = System.getProperty("tf.root.path", //$NON-NLS-1$
                new File(System.getProperty("user.home"), ".tf").getPath()); //$NON-NLS-1$ //$NON-NLS-2$
        recoveryPath = System.getProperty("tf.recovery.path", //$NON-NLS-1$
                new File(rootPath, "Recovery").getPath()); //$NON-NLS-1$
        smartSavePath = System.getProperty("tf.smartsave.path", //$NON-NLS-1$
                new File(rootPath, "SmartSave").getPath()); //$NON-NLS-1$
    }

    /**
     * @return the environment, read at the first call.
     */
    public static synchronized SystemEnv getCurrent() {
        if (current == null) {
            current = new SystemEnv();
        }
        return current;
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getRecoveryPath() {
        return recoveryPath;
    }

    public String getSmartSavePath() {
        return smartSavePath;
    }
}
