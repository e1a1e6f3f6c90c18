/*
 * Before each test, the server and application are set up, and offer 5001's details are fetched
 * synchronously through the app's API client. The large URL of the first gallery picture is kept.
 * Each viewer is built with that URL: once as the intent data, and once as the imageUrl query
 * parameter of an app-scheme link. The test then reads the HTML that the viewer's WebView last got
 * through loadDataWithBaseURL.
 */
package pl.ixdavia.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cz.aukro.R;
import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import pl.ixdavia.api.input.OfferDetailsInput;
import pl.ixdavia.api.method.OfferDetailsMethod;
import pl.ixdavia.api.model.OfferDetails;
import stubs.server.ApiServer;

/**
 * The older full-size picture viewers: each shows the offer's picture that its intent names, the
 * HD one closes from its button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class OriginalImageTest {

    private ApiServer server;
    private String picture;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        OfferScreenTestSupport.App app = OfferScreenTestSupport.setUp(server);
        OfferDetailsMethod details = new OfferDetailsMethod();
        details.setInput(new OfferDetailsInput("5001"));
        // executeBlocking waits for the reply, so picture is set before any test runs; get(0)
        // fails if the gallery is empty.
        picture = ((OfferDetails) app.api.executeBlocking(details)).getGallery().get(0).getLarge();
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    @Test
    public void showsThePictureOfItsLink() {
        Activity viewer = Robolectric.buildActivity(OriginalImage.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(picture))).setup().get();

        WebView page = (WebView) viewer.findViewById(R.id.webview);
        // The shadow keeps the last loadDataWithBaseURL call; the page must embed the URL
        // unchanged inside an img tag.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<img src='" + picture + "'/>"));
    }

    @Test
    public void hdViewerShowsThePictureAndCloses() {
        // appendQueryParameter encodes the URL, so the viewer has to decode it to put the same
        // text into the img tag.
        Uri link = Uri.parse("pl.ixdavia://showOriginalImage").buildUpon().appendQueryParameter("imageUrl", picture).build();
        Activity viewer = Robolectric.buildActivity(OriginalImageHDActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();

        // This layout's id is webView, unlike webview in the other viewer.
        WebView page = (WebView) viewer.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<img src='" + picture + "'/>"));
        viewer.findViewById(R.id.exit).performClick();
        // isFinishing is true as soon as finish() is called, so no looper run is needed.
        assertTrue(viewer.isFinishing());
    }
}
