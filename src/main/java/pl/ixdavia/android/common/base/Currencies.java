/*
 * Holds fixed Currency instances for three currencies; only the Czech one is exposed, and it is
 * always the same shared object.
 */
package pl.ixdavia.android.common.base;

import android.support.annotation.NonNull;

public final class Currencies {

    /**
     * Polish Zloty
     */
    private static final Currency PLN = new Currency("PLN", "zł");

    /**
     * Ukrainian hryvnia
     */
    private static final Currency UAH = new Currency("UAH", "грн.");

    /**
     * Czech Koruna
     */
    private static final Currency CZK = new Currency("CZK", "Kč");

    @NonNull
    public static Currency getCzk() {
        return CZK;
    }
}
