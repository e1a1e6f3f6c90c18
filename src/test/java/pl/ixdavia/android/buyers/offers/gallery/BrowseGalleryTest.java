package pl.ixdavia.android.buyers.offers.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cz.aukro.R;
import pl.ixdavia.android.buyers.offers.OfferFragment;
import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.api.input.OfferDetailsInput;
import pl.ixdavia.api.method.OfferDetailsMethod;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.OfferImage;
import stubs.server.ApiServer;

/**
 * Browsing an offer's gallery: the offer page opens the gallery on the picked image, with all
 * the offer's images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class BrowseGalleryTest {

    private ApiServer server;
    private OfferScreenTestSupport.App app;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        app = OfferScreenTestSupport.setUp(server);
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    @Test
    public void thumbnailOpensTheGallery() throws Exception {
        OfferScreenTestSupport.Host host = Robolectric.buildActivity(OfferScreenTestSupport.Host.class).setup().get();
        OfferFragment fragment = new OfferFragment();
        fragment.setOfferData(new OfferItemBuilder("5001").build());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(OfferScreenTestSupport.awaitText(fragment.getView(), "Mobilni telefon Nokia 3310 modry"));

        OfferDetailsMethod method = new OfferDetailsMethod();
        method.setInput(new OfferDetailsInput("5001"));
        ArrayList<UrlImageDescriptor> images = new ArrayList<>();
        for (OfferImage image : ((OfferDetails) app.api.executeBlocking(method)).getGallery()) {
            images.add(new UrlImageDescriptor(image.getLarge()));
        }
        View thumb = fragment.getView().findViewById(R.id.section_thumb_gallery);
        thumb.setTransitionName("thumb");
        fragment.openGallery(thumb, "5001", images, images.get(1), 1);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), started.getComponent().getClassName());
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        ImageGallery shown = (ImageGallery) gallery.findViewById(R.id.image_gallery);
        assertEquals(3, ((ViewPager) shown.getChildAt(0)).getAdapter().getCount());
        assertEquals(1, shown.getSelectedPosition());
    }
}
