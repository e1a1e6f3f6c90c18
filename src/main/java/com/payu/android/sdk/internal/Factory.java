package com.payu.android.sdk.internal;

/**
 * A factory of instances.
 *
 * @param <T> the type of instance provided
 */
public interface Factory<T> {
  /**
   * Create and return an instance.
   */
  T create();
}
