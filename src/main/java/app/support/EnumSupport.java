/*
 * Example: status 1 gives index 0 and status 5 gives 4; zero or negative input gives a negative
 * index.
 */
package app.support;

/**
 * Status values are numbered from 1 in the order of their cases; this gives the case index.
 */
public final class EnumSupport {
    public static int ordinal(int value) {
        return value - 1;
    }
}
