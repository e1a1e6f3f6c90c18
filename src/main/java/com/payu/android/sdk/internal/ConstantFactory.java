package com.payu.android.sdk.internal;

/**
 * A factory that always returns a constant value.
 *
 */
public final class ConstantFactory<T> implements Factory<T> {
  final T value;

  public ConstantFactory(T value) {
    this.value = value;
  }

  @Override
  public T create() {
    // Returns the same instance on every call, and null if it was constructed with null.
    return value;
  }
}
