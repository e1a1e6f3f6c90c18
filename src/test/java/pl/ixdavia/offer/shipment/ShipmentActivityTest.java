/*
 * One Robolectric test for the shipment terms activity, with the app wired to a local ApiServer
 * for the test's span. The terms arrive split between the deep link's query (city, VAT invoice,
 * country) and intent extras (postal info, seller-paid cost). The test checks each shown field,
 * and checks that a row for terms the link does not give stays hidden.
 */
package pl.ixdavia.offer.shipment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cz.aukro.R;
import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import stubs.server.ApiServer;

/**
 * The older shipment screen: the terms its link and extras give, and only those.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class ShipmentActivityTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        // The returned app is not needed here; the call only wires the app to the server.
        OfferScreenTestSupport.setUp(server);
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    @Test
    public void showsTheShipmentTerms() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("pl.ixdavia://showShipmentOptions?vatInvoice=true&city=Praha&countryId=56"))
                .putExtra("postInfo", "Odeslano do 24 hodin")
                .putExtra("costHandledBySeller", true);
        ShipmentActivity activity = Robolectric.buildActivity(ShipmentActivity.class, intent).setup().get();

        assertEquals("Praha", ((TextView) activity.findViewById(R.id.shipmentCity)).getText().toString());
        assertEquals("Odeslano do 24 hodin", ((TextView) activity.findViewById(R.id.shipmentPostInfo)).getText().toString());
        // costHandledBySeller=true and vatInvoice=true make their rows visible. Nothing in the
        // link or extras concerns shipping abroad, so that row is GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shipmentCostBySeller).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shipmentVatInvoice).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.shipmentAbroad).getVisibility());
    }
}
