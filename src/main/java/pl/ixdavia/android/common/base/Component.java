package pl.ixdavia.android.common.base;

/**
 * A component that the application hands out by its type (see
 * {@link pl.ixdavia.android.common.base.module.ModuleProvider}).
 */
public interface Component extends Marker {
}
