package com.dordarex.android.indexing.appindex;

import rx.functions.Func1;

import com.dordarex.android.indexing.ListingResult;
import com.google.android.gms.appindexing.Action;

/**
 * ListingToAppIndexAction has no fields, so this single shared instance carries no state.
 */
public final class AppIndexingFunctions {

    /**
     * Default implementation of function which converts ListingResult
     * into AppIndex action
     */
    public static final Func1<ListingResult, Action> TO_ACTION = new ListingToAppIndexAction();
}
