package pl.ixdavia.user;

import pl.ixdavia.common.ListStateFactory;

/** The seller's offers list's state views; the panel's own layout holds them. */
final class ViewStateFactory implements ListStateFactory {

    ViewStateFactory(byte unused) {
    }
}
