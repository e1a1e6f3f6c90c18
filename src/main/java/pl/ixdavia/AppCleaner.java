package pl.ixdavia;

/**
 * Created by the factory reset before it clears the stores; holds no state of its own.
 */
public final class AppCleaner {
}
