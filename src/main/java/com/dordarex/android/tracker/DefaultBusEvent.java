package com.dordarex.android.tracker;

/**
 * Empty {@link BusEvent}.
 */
public final class DefaultBusEvent implements BusEvent {

}
