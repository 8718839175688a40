/*
 * Static mutable fields for SC's digraph decoding: a lock object, an index, two characters, and a
 * row and column for each.
 */
package sc;

/**
 * Shared state of SC's digraph decoding.
 */
public final class DigraphState {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
}
