/*
 * Loads one user by id through the API client as an RxJava subscription and forwards the login to
 * an optional callback through UserSubscriber. The request runs on subscribeScheduler and results
 * arrive on observeScheduler. At most one subscription is kept: loadUser cancels any previous one
 * before starting, and cancel stops the current one.
 */
package pl.ixdavia.android.buyers.listings.filter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import pl.ixdavia.api.input.UserInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.UserMethod;

import rx.Scheduler;
import rx.Subscription;

public final class UserLoader {
    private final String userId;
    private final ApiClient allegroApi;
    private final Scheduler observeScheduler;
    private final Scheduler subscribeScheduler;
    /**
     * Holds the latest request; loadUser replaces it each time, and it is not cleared after
     * unsubscribing.
     */
    private Subscription subscription;

    public UserLoader(final @NonNull ApiClient allegroApi,
            final @NonNull Scheduler observeScheduler,
            final @NonNull Scheduler subscribeScheduler,
            final @NonNull String userId) {

        this.observeScheduler = observeScheduler;
        this.subscribeScheduler = subscribeScheduler;
        this.userId = userId;
        this.allegroApi = allegroApi;
    }

    public final void cancel() {
        unsubscribe();
    }

    public final void loadUser(final @Nullable LoginCallback loginCallback) {
        // Unsubscribing first keeps an earlier request's response from reaching its callback after
        // a newer request has started.
        unsubscribe();
        final UserMethod userMethod = new UserMethod();
        userMethod.setInput(new UserInput(userId));
        subscription = allegroApi.observe(userMethod)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new UserSubscriber(this, loginCallback));
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
