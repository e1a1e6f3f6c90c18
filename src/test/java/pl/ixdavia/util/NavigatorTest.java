/*
 * Checks in one Robolectric test that each Navigator entry point starts the expected activity and
 * puts its data where that screen looks: URI authority and query parameters, extras, action, flags
 * or request code. Each Navigator call is followed by next(), which pops the oldest started intent
 * from the shadow activity and asserts its component class, so calls and checks must stay paired
 * in the same order. Screens that need a signed-in user are reached through afterLogin. That
 * method first expects the login overlay, runs the action the overlay carries and then pops the
 * intent that action starts.
 */
package pl.ixdavia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import pl.ixdavia.Allegro;
import pl.ixdavia.android.buyers.offers.model.OfferItem;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.Variant;
import pl.ixdavia.listing.BargainsActivity;
import pl.ixdavia.listing.SearchOffersActivity;
import pl.ixdavia.listing.UsersOffersActivity;
import pl.ixdavia.login.LoginOverlayActivity;
import pl.ixdavia.login.LoginSuccessfulActivityAction;
import pl.ixdavia.my.MyAllegroActivity;
import pl.ixdavia.my.MyAllegroListingActivity;
import pl.ixdavia.my.MyAllegroPage;
import pl.ixdavia.my.comments.MyCommentsActivity;
import pl.ixdavia.my.coupons.MyAllegroCouponsActivity;
import pl.ixdavia.offer.OfferActivity;
import pl.ixdavia.payment.PaymentActivity;
import pl.ixdavia.search.SearchActivity;

/**
 * The screens' navigation: each intent that Navigator builds names the screen to open and carries
 * what that screen reads, under the names it reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    @Test
    public void intentsOpenTheScreensWithWhatTheyRead() {
        // setup() drives the activity through creation and resume so it can start other
        // activities; its shadow queues every intent it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Only this category's id "5" is compared below.
        CategoryItem phones = new CategoryItem("5", "Phones", false);

        // A plain query maps to the "search" authority; the query is read back through
        // getQueryFromIntent, so the test does not depend on where the intent stores it.
        Navigator.startSearch(activity, "nokia", null);
        Intent search = next(shadow, SearchOffersActivity.class);
        assertEquals("nokia", Navigator.getQueryFromIntent(search));
        assertEquals("search", search.getData().getAuthority());
        // A query that starts with the app's code string resource counts as a barcode: the
        // authority becomes barcodeSearch and the prefix is stripped, leaving "590123".
        Navigator.startSearch(activity, activity.getString(cz.aukro.R.string.code) + "590123", null);
        Intent code = next(shadow, SearchOffersActivity.class);
        assertEquals("barcodeSearch", code.getData().getAuthority());
        assertEquals("590123", Navigator.getQueryFromIntent(code));

        // Only one boolean is passed, and with a user id given both searchUserOffers and
        // searchInEnded are expected to come out true.
        Navigator.startSearchActivity(activity, "nokia", "7", "seller", phones, true);
        Intent box = next(shadow, SearchActivity.class);
        assertEquals("cleanSearch", box.getAction());
        assertEquals("nokia", box.getStringExtra("query"));
        assertEquals("5", ((CategoryItem) box.getParcelableExtra("currentCategory")).getId());
        assertEquals("7", box.getStringExtra("userId"));
        assertEquals("seller", box.getStringExtra("userName"));
        assertTrue(box.getBooleanExtra("searchUserOffers", false));
        assertTrue(box.getBooleanExtra("searchInEnded", false));

        // An offer with the builder's default list type opens OfferActivity, with its id both in
        // the URI's "oid" parameter and in the serialized item.
        Navigator.openOffer(activity, new OfferItemBuilder("123").build());
        Intent offer = next(shadow, OfferActivity.class);
        assertEquals("viewOffer", offer.getData().getAuthority());
        assertEquals("123", offer.getData().getQueryParameter("oid"));
        assertEquals("123", ((OfferItem) offer.getSerializableExtra("showOfferData")).getId());
        // The BARGAIN list type sends the same call to BargainsActivity instead, still carrying
        // the whole item.
        Navigator.openOffer(activity, new OfferItemBuilder("124").setListType(OfferListType.BARGAIN).build());
        Intent bargain = next(shadow, BargainsActivity.class);
        assertEquals("124", ((OfferItem) bargain.getSerializableExtra("showOfferData")).getId());

        // The query "tel 2" contains a space and must come back unchanged through
        // getQueryFromIntent, while the user id and name travel as URI parameters.
        Navigator.openUserOffers(activity, "7", "seller", "tel 2", phones);
        Intent user = next(shadow, UsersOffersActivity.class);
        assertEquals("7", user.getData().getQueryParameter("userId"));
        assertEquals("seller", user.getData().getQueryParameter("userName"));
        assertEquals("tel 2", Navigator.getQueryFromIntent(user));
        assertEquals("5", ((CategoryItem) user.getParcelableExtra("currentCategory")).getId());

        Navigator.startHome(activity);
        // Home must carry FLAG_ACTIVITY_CLEAR_TOP so that activities above Allegro in the task are
        // removed.
        assertTrue((next(shadow, Allegro.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        Navigator.startPayment(activity, "123", "Nokia", 12.5, "5", new Variant());
        // Payment is started for a result; peek reads request code 5 without taking the intent off
        // the queue, so next() below still finds it.
        assertEquals(5, shadow.peekNextStartedActivityForResult().requestCode);
        Intent payment = next(shadow, PaymentActivity.class);
        assertEquals("payment", payment.getData().getAuthority());
        assertEquals("123", payment.getData().getQueryParameter("oid"));
        assertEquals("5", payment.getData().getQueryParameter("cid"));
        assertTrue(payment.getSerializableExtra("selectedVariant") instanceof Variant);

        Navigator.openMyAllegroSection(activity, MyAllegroPage.WATCHED_ACTIVE);
        Intent my = next(shadow, MyAllegroActivity.class);
        assertEquals("myAllegro", my.getData().getAuthority());
        // The page travels as the intent's action and is recovered with valueOf, so renaming an
        // enum constant changes the action string.
        assertEquals(MyAllegroPage.WATCHED_ACTIVE, MyAllegroPage.valueOf(my.getAction()));

        // Behind login: the login screen gets the action that opens the screen once signed in.
        Navigator.openComments(activity, CommentSource.RECEIVED);
        Uri comments = afterLogin(activity, shadow, MyCommentsActivity.class).getData();
        assertEquals("showComments", comments.getAuthority());
        // The comment source travels by its enum name in the commentSource query parameter.
        assertEquals(CommentSource.RECEIVED, CommentSource.valueOf(comments.getQueryParameter("commentSource")));
        Navigator.openMyListings(activity, BookmarkType.BOUGHT);
        Uri listing = afterLogin(activity, shadow, MyAllegroListingActivity.class).getData();
        assertEquals(BookmarkType.BOUGHT, BookmarkType.valueOf(listing.getQueryParameter("listingType")));
        Navigator.openCoupons(activity);
        // Coupons carry no checked data; reaching the screen after login is the whole check.
        afterLogin(activity, shadow, MyAllegroCouponsActivity.class);
    }

    /**
     * getNextStartedActivity gives null when nothing was started, so a missing start fails here on
     * getComponent(); the class name is compared, so the intent must name an explicit component.
     */
    private static Intent next(ShadowActivity shadow, Class<?> screen) {
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The action is run on the test's own activity, as a successful login would run it, so the
     * intent it starts lands in the same shadow queue that the final next() reads.
     */
    private static Intent afterLogin(Activity activity, ShadowActivity shadow, Class<?> screen) {
        Intent login = next(shadow, LoginOverlayActivity.class);
        ((LoginSuccessfulActivityAction) login.getParcelableExtra("loginSuccessfulAllegroAction")).onAction(activity);
        return next(shadow, screen);
    }
}
