package com.tf.common.debug;

/**
 * Debug output switch: system property {@code tf.debug} (off by default).
 */
public class Debug {
    public static final boolean enabled = Boolean.getBoolean("tf.debug"); //$NON-NLS-1$
}
