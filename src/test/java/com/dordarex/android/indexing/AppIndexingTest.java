/*
 * Robolectric test that a listing fed to the app indexing client is reported as an enter action
 * when indexing starts and as an exit action when it ends.
 */
package com.dordarex.android.indexing;

import static org.junit.Assert.assertEquals;

import com.dordarex.android.indexing.appindex.ListingDataFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class AppIndexingTest {
    @Test
    public void listingsAreHandedToAppIndexingOnEnterAndExit() {
        ListingResult listing = new LinkBuilder().title("Lamp")
                .appUri("android-app://cz.aukro/aukro/item/42")
                .webUri("https://aukro.test/lamp-42").build();
        AppIndexApiClient client = ListingDataFactory.create(RuntimeEnvironment.getApplication(), Observable.just(listing));
        // toBlocking().single() waits for the observable and fails unless it emits exactly one
        // item.
        assertEquals(new UserAction("enter", listing), client.startIndexing().toBlocking().single());
        assertEquals(new UserAction("exit", listing), client.endIndexing().toBlocking().single());
    }
}
