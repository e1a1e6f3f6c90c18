package pl.ixdavia.api.method;

import pl.ixdavia.api.TokenProvider;

import rx.Observable;

/**
 * Emits one item once the token provider holds a token.
 */
final class TokenObservable extends Observable<Object> {

    @SuppressWarnings("unchecked")
    TokenObservable(TokenProvider tokenProvider) {
        super(new ProviderOnSubscribe(tokenProvider));
    }
}
