/*
 * An observable that, on subscription, makes sure the given provider holds a token before
 * emitting.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.TokenProvider;

import rx.Observable;

public final class TokenReadyObservable extends Observable {

    protected TokenReadyObservable(final TokenProvider provider) {
        super(new ProviderOnSubscribe(provider));
    }
}
