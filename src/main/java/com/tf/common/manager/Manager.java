package com.tf.common.manager;

/**
 * The program's manager of what its parts share.
 */
public interface Manager {
}
