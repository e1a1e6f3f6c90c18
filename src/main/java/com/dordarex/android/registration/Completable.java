/*
 * Single-method callback that signals some work has finished, without passing a result.
 */
package com.dordarex.android.registration;

public interface Completable {
    void complete();
}
