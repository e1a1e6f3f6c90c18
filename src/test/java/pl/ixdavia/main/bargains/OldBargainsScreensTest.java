/*
 * Checks the older phone and tablet bargains screens against a server that ListingTestSupport
 * starts before each test, stopped after it. bargainsIntent fetches the bargains from the API
 * client, rebuilds each as a Bargain through a Parcel, and puts the list under the group name
 * "Deals". opensTheFirstBargain waits for the group header and a bargain title. It then climbs
 * from the title to its list row, clicks it and checks the offer intent that is started. The
 * h2000dp qualifier gives a tall screen, so the lists have room to lay out many rows.
 */
package pl.ixdavia.main.bargains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.ixdavia.Allegro;
import pl.ixdavia.api.input.BargainsInputBuilder;
import pl.ixdavia.api.method.BargainsMethod;
import pl.ixdavia.api.model.BargainOffer;
import pl.ixdavia.api.model.BargainsResults;
import pl.ixdavia.comm.webapi.Bargain;
import pl.ixdavia.listing.ListingTestSupport;
import pl.ixdavia.offer.OfferActivity;
import stubs.server.ApiServer;

/**
 * The older bargains screens (phone and tablet): the bargains handed to them, as the API
 * replacement gives them, listed under their group's name; a tap opens the offer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OldBargainsScreensTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ListingTestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void phoneAndTabletScreensListTheBargainsAndOpenOne() throws Exception {
        // The same check runs for the phone screen and the HD list screen, each with its own
        // intent.
        opensTheFirstBargain(Robolectric.buildActivity(BargainsActivity.class, bargainsIntent(BargainsActivity.class))
                .setup().get());
        opensTheFirstBargain(Robolectric.buildActivity(BargainsListHDActivity.class,
                bargainsIntent(BargainsListHDActivity.class)).setup().get());
    }

    /** The offer that a tapped bargain opens shows that offer's details. */
    @Test
    public void tappedBargainsOfferShowsIt() throws Exception {
        BargainsActivity activity = Robolectric.buildActivity(BargainsActivity.class, bargainsIntent(BargainsActivity.class))
                .setup().get();
        // awaitText returns the title's view once it is shown, and clickRow clicks the row it sits
        // in.
        ListingTestSupport.clickRow(ListingTestSupport.awaitText(activity.getWindow().getDecorView(),
                "Mobilni telefon Nokia 3310 modry"));
        // Started activities are recorded at application level, so the offer intent is read there.
        Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OfferActivity screen = Robolectric.buildActivity(OfferActivity.class, offer).setup().get();
        // The offer screen loads its description from the server, hence the wait.
        assertNotNull(ListingTestSupport.awaitText(screen.getWindow().getDecorView(), "Novy telefon, baterie vydrzi tyden."));
    }

    private static void opensTheFirstBargain(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The group name from bargainsNamesList shows as a header.
        assertNotNull(ListingTestSupport.awaitText(root, "Deals"));
        View bargain = ListingTestSupport.awaitText(root, "Mobilni telefon Nokia 3310 modry");
        assertNotNull(bargain);
        // find does not wait: once the first title is shown the list has loaded, so the second
        // title is expected already.
        assertNotNull(ListingTestSupport.find(root, "Sada sroubovaku 12 dilu"));
        // Climbs until the parent is the ListView, so bargain ends as the row, the list's direct
        // child, which performItemClick takes.
        while (!(bargain.getParent() instanceof ListView)) {
            bargain = (View) bargain.getParent();
        }
        ListView list = (ListView) bargain.getParent();
        int position = list.getPositionForView(bargain);
        // The id passed is the adapter's id for that position.
        list.performItemClick(bargain, position, list.getItemIdAtPosition(position));

        Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfferActivity.class.getName(), offer.getComponent().getClassName());
        // The started offer carries the first bargain's id as its oid query parameter.
        assertEquals("5001", Uri.parse(offer.getDataString()).getQueryParameter("oid"));
    }

    /** The bargains of the API replacement, as the screen's caller hands them over. */
    private static Intent bargainsIntent(Class<? extends Activity> screen) {
        BargainsMethod method = new BargainsMethod();
        // Asks for up to 20 bargains, without daily offers.
        method.setInput(new BargainsInputBuilder().withLimit(20).withDailyOffers(false).build());
        // A blocking call, so the results are ready before the intent is built.
        BargainsResults results = (BargainsResults) Allegro.apiClient.executeBlocking(method);
        ArrayList<Bargain> bargains = new ArrayList<>();
        for (BargainOffer offer : results.getBargains()) {
            // Bargain.CREATOR reads the parcel back from position 0, so these writes must match
            // the order and types it reads.
            Parcel parcel = Parcel.obtain();
            parcel.writeString(offer.getId());
            parcel.writeString(offer.getName());
            parcel.writeDouble(offer.getPrices().getRegular());
            parcel.writeDouble(offer.getPrices().getSpecial());
            parcel.writeInt(offer.isFreeShipping() ? 1 : 0);
            parcel.writeInt(offer.getQuantity().getLeft());
            parcel.writeInt(offer.getQuantity().getSold());
            // The bargain's index in the list, taken as the size before it is added: 0, 1, 2 and
            // so on.
            parcel.writeInt(bargains.size());
            parcel.writeString("");
            // Rewinds the parcel, so createFromParcel reads from the first write.
            parcel.setDataPosition(0);
            bargains.add((Bargain) Bargain.CREATOR.createFromParcel(parcel));
            // The parcel is recycled only after the Bargain has been created from it.
            parcel.recycle();
        }
        // One group. Its bargains go under the extra named after it, so the name here and the
        // extra key must match.
        ArrayList<String> names = new ArrayList<>();
        names.add("Deals");
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .setData(Uri.parse("pl.ixdavia://showBargains"))
                .putStringArrayListExtra("bargainsNamesList", names)
                .putParcelableArrayListExtra("Deals", bargains);
    }
}
