package pl.ixdavia.android.slinger;

/**
 * Empty placeholder class.
 */
public final class SlingerPlaceholder {
}
