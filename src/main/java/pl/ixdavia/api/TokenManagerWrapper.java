/*
 * Decorates another AccessToken and converts its runtime exceptions. A TokenProviderException
 * passes through unchanged. Any other runtime exception is wrapped: as TokenObtainException from
 * getToken, and as TokenProviderException from hasToken, getCurrentToken and invalidateToken.
 * getTokenValue is forwarded without wrapping, so its IllegalStateException reaches the caller as
 * it is.
 */
package pl.ixdavia.api;

import pl.ixdavia.api.exception.TokenObtainException;
import pl.ixdavia.api.exception.TokenProviderException;
import pl.ixdavia.api.model.Token;

final class TokenManagerWrapper implements AccessToken {

    private AccessToken delegate;

    TokenManagerWrapper(AccessToken tokenManager) {
        this.delegate = tokenManager;
    }

    @Override
    public final String getTokenValue() {
        return delegate.getTokenValue();
    }

    @Override
    public final boolean hasToken() {
        try {
            return delegate.hasToken();
        } catch (TokenProviderException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new TokenProviderException(e);
        }
    }

    @Override
    public final Token getCurrentToken() {
        try {
            return delegate.getCurrentToken();
        } catch (TokenProviderException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new TokenProviderException(e);
        }
    }

    @Override
    public final Token getToken() {
        try {
            return delegate.getToken();
        } catch (TokenProviderException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new TokenObtainException(e);
        }
    }

    @Override
    public final void invalidateToken(String token) {
        try {
            delegate.invalidateToken(token);
        } catch (TokenProviderException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new TokenProviderException(e);
        }
    }

}
