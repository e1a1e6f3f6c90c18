/*
 * Checks that tapping a picture in the offer page's thumbnail strip opens the image gallery on
 * that same picture. The test loads offer 5001 in an OfferFragment and moves the strip to its
 * second page. It finds the child view that is actually on screen, taps its thumb and builds
 * ImageGalleryActivity from the started intent. It then checks the gallery's page count and its
 * selected position.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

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
import stubs.server.ApiServer;

/**
 * Browsing an offer's gallery: a tap on the offer page's picture opens the gallery on that image,
 * with all the offer's images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class BrowseGalleryTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        OfferScreenTestSupport.setUp(server);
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

        // The ViewPager is the first child of the thumbnail section, not the section itself.
        ViewPager strip = (ViewPager) ((ViewGroup) fragment.getView().findViewById(R.id.section_thumb_gallery)).getChildAt(0);
        // Moving without smooth scrolling puts the pager at its final scroll position at once.
        strip.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        View page = null;
        // A ViewPager keeps neighbouring pages as children in no fixed order; the current page is
        // the one whose left edge equals the pager's scrollX. If none matches, page stays null and
        // the click below throws.
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i).getLeft() == strip.getScrollX()) {
                page = strip.getChildAt(i);
            }
        }
        page.findViewById(R.id.thumb).performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), started.getComponent().getClassName());
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, started).setup().get();
        // An extra idle lets the gallery finish filling its pager after setup.
        ShadowLooper.idleMainLooper();
        ImageGallery shown = (ImageGallery) gallery.findViewById(R.id.image_gallery);
        // Three pages mean every image of the offer is in the gallery, and position 1 is the page
        // that was tapped.
        assertEquals(3, ((ViewPager) shown.getChildAt(0)).getAdapter().getCount());
        assertEquals(1, shown.getSelectedPosition());
    }
}
