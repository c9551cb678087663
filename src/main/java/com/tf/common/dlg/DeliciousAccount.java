package com.tf.common.dlg;

/**
 * A del.icio.us login: user and password. Two accounts are equal when both are.
 */
public class DeliciousAccount {
    final String user;
    final String password;

    public DeliciousAccount(String user, String password) {
        this.user = user;
        this.password = password;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeliciousAccount)) {
            return false;
        }
        DeliciousAccount other = (DeliciousAccount) o;
        return user.equals(other.user) && password.equals(other.password);
    }

    @Override
    public int hashCode() {
        return user.hashCode() * 31 + password.hashCode();
    }
}
