package com.tf.common.security;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The permissions of the program's features, read from the file acl.properties that ships beside
 * this class: a feature's path (e.g. "insert/hyperlink/delicious") and its permission (1 shown, 2
 * or 4 not).
 */
public class TFAclManager {
    private static TFAclManager instance;

    private final Properties permissions = new Properties();

    private TFAclManager() {
        try (InputStream in = TFAclManager.class.getResourceAsStream("acl.properties")) {
            permissions.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read acl.properties", e);
        }
    }

    public static synchronized TFAclManager getInstance() {
        if (instance == null) {
            instance = new TFAclManager();
        }
        return instance;
    }

    /**
     * @return the permission of the feature, 0 when the file names none.
     */
    public int getPermission(String path) {
        String permission = permissions.getProperty(path);
        return permission != null ? Integer.parseInt(permission.trim()) : 0;
    }
}
