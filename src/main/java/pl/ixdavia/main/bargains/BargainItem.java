/*
 * Wraps one bargain so the adapter can tell bargain rows from group-name rows by their class.
 */
package pl.ixdavia.main.bargains;

import pl.ixdavia.comm.webapi.Bargain;

/**
 * One bargain of the list.
 */
final class BargainItem {

    private final Bargain bargain;

    BargainItem(Bargain bargain) {
        this.bargain = bargain;
    }

    Bargain getBargain() {
        return bargain;
    }
}
