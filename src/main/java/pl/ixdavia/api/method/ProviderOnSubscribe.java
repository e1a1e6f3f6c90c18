/*
 * Emits one null item and then completes once a token is available, asking the provider for a
 * token only when it has none. Any failure is passed to the subscriber's onError.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.TokenProvider;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

final class ProviderOnSubscribe implements OnSubscribe {
    final TokenProvider provider;

    ProviderOnSubscribe(TokenProvider tokenProvider) {
        provider = tokenProvider;
    }

    @Override
    public final void call(Object object) {
        @SuppressWarnings("unchecked") Subscriber subscriber = (Subscriber) object;

        try {
            if (!provider.hasToken()) {
                provider.getToken();
            }
            subscriber.onNext(null);
            subscriber.onCompleted();
        } catch (Throwable t) {
            subscriber.onError(t);
        }
    }
}
