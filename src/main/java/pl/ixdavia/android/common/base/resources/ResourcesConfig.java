/*
 * Supplies the Currency; it is registered through ResourcesConfigHolder and read back from there.
 */
package pl.ixdavia.android.common.base.resources;

import android.support.annotation.NonNull;

import pl.ixdavia.android.common.base.Currency;

public interface ResourcesConfig {
    @NonNull
    Currency getCurrency();
}
