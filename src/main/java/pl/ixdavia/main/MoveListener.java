package pl.ixdavia.main;

/**
 * Told by {@link TouchInterceptor} while an item is dragged over another place.
 */
public interface MoveListener {
    void move(int from, int to);
}
