package com.tf.common.util;

import java.awt.Window;

/**
 * Settings of the protected input features, read from system properties (off by default).
 */
public class PasswordUtils {
    /**
     * @return whether password fields keep their input methods: property
     *         {@code tf.password.inputMethods}.
     */
    public static boolean allowsInputMethods() {
        return Boolean.getBoolean("tf.password.inputMethods");
    }

    /**
     * @return whether the protected mode is on: property {@code tf.password.enabled}.
     */
    public static boolean isEnabled() {
        return Boolean.getBoolean("tf.password.enabled");
    }

    /**
     * @return whether this Java has {@code Window.setAlwaysOnTop}.
     */
    public static boolean isSupported() {
        try {
            Window.class.getMethod("setAlwaysOnTop", boolean.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
