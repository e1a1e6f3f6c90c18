/*
 * Single process-wide MapHolder that MemoryStore instances can share.
 */
package com.payu.android.sdk.internal;

final class StoreHolder {
    static final MapHolder instance = new MapHolder();
}
