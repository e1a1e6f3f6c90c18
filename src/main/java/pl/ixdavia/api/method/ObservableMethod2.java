package pl.ixdavia.api.method;

import pl.ixdavia.api.TokenProvider;

import rx.Observable;

public final class ObservableMethod2 extends Observable {

    /**
     * Emits a single null item once a token is available, then completes.
     */
    protected ObservableMethod2(final TokenProvider provider) {
        super(new ProviderOnSubscribe(provider));
    }
}
