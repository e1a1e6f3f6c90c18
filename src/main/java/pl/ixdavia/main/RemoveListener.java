package pl.ixdavia.main;

/**
 * Told by {@link TouchInterceptor} that the dragged item at {@code position} was flung out of the
 * list.
 */
public interface RemoveListener {
    void remove(int position);
}
