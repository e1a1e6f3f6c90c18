/*
 * Returns a module instance of the requested type; both argument and result are annotated
 * non-null.
 */
package pl.ixdavia.android.common.base.module;

import android.support.annotation.NonNull;

import pl.ixdavia.android.common.base.Marker;

public interface ModuleProvider {

    @NonNull
    <T extends Marker> T getModule(@NonNull Class<T> type);

}
