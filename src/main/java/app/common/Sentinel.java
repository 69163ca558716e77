/*
 * One shared Object instance, equal only to itself when compared by reference.
 */
package app.common;

public final class Sentinel {

    public static final Object sentinel = new Object();
}
