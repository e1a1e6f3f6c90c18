/*
 * Declares no methods, so implementing it adds a type but no behaviour.
 */
package pl.ixdavia.android.common.base;

public interface Marker {}
