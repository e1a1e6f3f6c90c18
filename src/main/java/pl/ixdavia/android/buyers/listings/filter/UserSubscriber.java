/*
 * Handles the result of UserLoader's request. onNext casts each item to User and passes its login
 * to the callback if one was given. API and server errors are ignored, so the callback never
 * learns that loading failed.
 */
package pl.ixdavia.android.buyers.listings.filter;

import android.support.annotation.Nullable;

import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.method.ErrorMappingSubscriber;
import pl.ixdavia.api.model.User;

final class UserSubscriber extends ErrorMappingSubscriber {
    final UserLoader loader;
    private LoginCallback callback;

    public UserSubscriber(final UserLoader loader, final @Nullable LoginCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onApiError(final AllegroApiException exception) {

    }

    @Override
    public final void onServerError(final ServerException serverException) {

    }

    @Override
    public final void onNext(final Object o) {
        // An item of any other type throws ClassCastException.
        final User user = (User) o;
        if (callback != null) {
            callback.onLogin(user.getLogin());
        }
    }
}
