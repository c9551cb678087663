package com.tf.common.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The manager of this run: keeps the logins that the program's parts store for a host and gives
 * them back.
 */
public class AppletManager implements Manager {
    private static final AppletManager manager = new AppletManager();

    private final Map<String, Object[]> logins = new HashMap<String, Object[]>();

    public static Manager getManager() {
        return manager;
    }

    /**
     * @return {user, password} stored for the host, or null when none is.
     */
    public synchronized Object[] getLoginInfo(String host) {
        Object[] login = logins.get(host);
        return login != null ? login.clone() : null;
    }

    public synchronized void setLoginInfo(String host, String user, String password) {
        logins.put(host, new Object[] { user, password });
    }
}
