/*
 * Function that startIndexing passes to flatMap. For each ListingResult it takes a client from the
 * holder's clientProvider, asks startActionProvider for the matching Action, and returns a
 * deferred Observable that runs that action through ConnectAndRunAction.
 */
package com.dordarex.android.indexing.appindex;

import com.dordarex.android.indexing.Action;
import com.dordarex.android.indexing.ActionOnSubscribe;
import com.dordarex.android.indexing.ListingResult;
import com.dordarex.android.appindex.google.action.ConnectAndRunAction;
import com.google.android.gms.common.api.GoogleApiClient;

import rx.Observable;
import rx.functions.Func1;

final class StartActionFunc implements Func1 {
    final ListingDataHolder holder;

    StartActionFunc(ListingDataHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object call(Object o) {
        // Raw Func1, so the input is cast; an item that is not a ListingResult fails here with
        // ClassCastException.
        ListingResult content = (ListingResult) o;
        // getClient is called once per emitted item, and the same client goes to both the provider
        // and ConnectAndRunAction.
        GoogleApiClient client = holder.clientProvider.getClient();
        Action action = holder.startActionProvider.create(client, content);
        // Observable.create defers the work, so nothing runs until subscription.
        return Observable.create(new ActionOnSubscribe(new ConnectAndRunAction(client, action)));
    }
}
