/*
 * Adapts an Action into an RxJava OnSubscribe, so that each subscription runs perform once and
 * delivers its UserAction as a single item followed by completion.
 */
package com.dordarex.android.indexing;

import android.support.annotation.NonNull;

import rx.Observable;
import rx.Subscriber;

/**
 * Utility implementation of OnSubscribe, which manages execution of Action
 */
public final class ActionOnSubscribe implements Observable.OnSubscribe<UserAction> {
    private final Action action;

    public ActionOnSubscribe(@NonNull Action action) {
        this.action = action;
    }

    @Override
    public final void call(Subscriber<? super UserAction> subscriber) {
        try {

            final UserAction result = action.perform();
            // If the subscriber has already unsubscribed, the result is dropped and no onNext or
            // onCompleted is sent.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            }

        } catch (Throwable t) {
            // Any Throwable, whether from perform or from the subscriber's own onNext, is turned
            // into onError rather than leaving call.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(t);
            }
        }
    }
}
