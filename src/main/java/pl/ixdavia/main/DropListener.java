package pl.ixdavia.main;

/**
 * Told by {@link TouchInterceptor} where a dragged list item was let go: the item at {@code from}
 * goes to {@code to} (the place after removing it from {@code from}).
 */
public interface DropListener {
    void onDrop(int from, int to);
}
