package sc;

/**
 * Shared state of SC's table decoding.
 */
public final class TableState {
    public static final Object lock = new Object();
    public static int length;
    public static int index;
}
