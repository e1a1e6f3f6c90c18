/*
 * Applies setup such as background, padding or text style to a view of type T.
 */
package com.payu.android.sdk.internal;

public interface ViewInitializer<T> {

    void initialize(T view);
}
