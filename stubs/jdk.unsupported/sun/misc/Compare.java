/*
 * Stand-in for the JDK's long-gone internal sun.misc.Compare, which no package serves:
 * the comparison that sun.misc.Sort sorts by. Patched into module jdk.unsupported (see README).
 */
package sun.misc;

public interface Compare {
    int doCompare(Object a, Object b);
}
