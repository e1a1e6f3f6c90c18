/*
 * Implements AppIndexApiClient by mapping each ListingResult from the content stream to an action
 * observable that connects a client and starts or ends indexing. StartActionFunc and EndActionFunc
 * receive this holder and read its package-private provider fields, so those fields must stay
 * visible within the package.
 */
package com.dordarex.android.indexing.appindex;

import android.support.annotation.NonNull;

import com.dordarex.android.indexing.AppIndexApiClient;
import com.dordarex.android.indexing.ListingResult;
import com.dordarex.android.indexing.UserAction;
import com.dordarex.android.appindex.util.Preconditions;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Starts and ends indexing of each content emitted by the content observable.
 */
public final class ListingDataHolder implements AppIndexApiClient {

    private final Observable<ListingResult> contentObservable;
    /**
     * These are package-private rather than private because StartActionFunc and EndActionFunc read
     * them directly.
     */
    final ActionProvider startActionProvider;
    final ActionProvider endActionProvider;
    final ClientProvider clientProvider;


    public ListingDataHolder(@NonNull Observable<ListingResult> contentObservable,
                             @NonNull ClientProvider connector,
                             @NonNull ActionProvider startActionProvider,
                             @NonNull ActionProvider endActionProvider) {
        // Each argument passes through Preconditions.checkNotNull, with a message naming the field
        // it fills.
        this.clientProvider = Preconditions.checkNotNull(connector, "clientProvider == null");
        this.contentObservable = Preconditions
                .checkNotNull(contentObservable, "contentObservable == null");
        this.startActionProvider =
                Preconditions.checkNotNull(startActionProvider, "startActionProvider == null");
        this.endActionProvider =
                Preconditions.checkNotNull(endActionProvider, "endActionProvider == null");

    }


    @Override
    @NonNull public final Observable<UserAction> startIndexing() {
        // Nothing happens until the result is subscribed; flatMap merges the per-item action
        // observables, so their UserActions can interleave, and subscribeOn puts the subscription
        // to contentObservable on the IO scheduler.
        return contentObservable
                       .flatMap(new StartActionFunc(this))
                       .subscribeOn(Schedulers.io());
    }


    @Override
    @NonNull public final Observable<UserAction> endIndexing() {
        // This is the same pipeline as startIndexing but with EndActionFunc; each call subscribes
        // to contentObservable separately.
        return contentObservable
                       .flatMap(new EndActionFunc(this))
                       .subscribeOn(Schedulers.io());
    }

}
