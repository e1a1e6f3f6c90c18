/*
 * Wires the home screen's offer and category sections to their views and data loaders and
 * coordinates their refresh. Each bind method looks up a section view, stores its loader, sets the
 * description, click handlers and initial items, and subscribes the section to loader updates.
 * refresh later gathers the bound loaders and reloads them together through SectionsBatchLoader,
 * reporting through the caller's BatchCallback. Login state decides which personal sections are
 * shown, filled and refreshed. bindRecent must run before refresh, which reloads the recent loader
 * without a null check.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.home.R;
import pl.ixdavia.android.buyers.home.config.ConfigRegistry;
import pl.ixdavia.android.common.base.LoginStateStore;

public final class HomeSectionsController {

    /**
     * Used for string resources and handed to click handlers through the controller.
     */
    final Context context;
    /**
     * Receives every navigation request raised by the section click handlers.
     */
    final HomeSectionsListener listener;
    /**
     * Only its login state is read here.
     */
    private final LoginStateStore featureToggles;

    private PopularCategoriesSection popularCategoriesSection;

    private OffersSection watchedSection;
    private OffersSection bidsSection;
    private OffersSection boughtSection;
    /**
     * Package-visible because PopularCategoriesCallback and RecentClickListener read it directly.
     */
    OffersSection recentSection;
    private OffersSection bargainsSection;
    private OffersSection bargainsExtraSection;

    /**
     * Each loader stays null until its bind method runs; refresh skips null loaders.
     */
    private BargainsLoader watchedSource;
    private BargainsLoader bidsSource;
    private BargainsLoader bidsOffersSource;
    private BargainsLoader boughtSource;
    private BargainsLoader bargainsSource;

    /**
     * Set by bindRecent; refresh reloads it separately from the batch.
     */
    private RecentOffersSection recentOffersLoader;

    /**
     * A batch started while another is still running is ignored by the loader.
     */
    private SectionsBatchLoader batchLoader;

    public HomeSectionsController(Context context, LoginStateStore featureToggles, HomeSectionsListener sectionsListener) {
        this(
                context,
                featureToggles,
                new SectionsBatchLoader(),
                sectionsListener
        );
    }

    private HomeSectionsController(Context context, LoginStateStore featureToggles, SectionsBatchLoader batchLoader, HomeSectionsListener sectionsListener) {
        this.context = context;
        this.batchLoader = batchLoader;
        this.featureToggles = featureToggles;
        this.listener = sectionsListener;
    }

    /**
     * Dividers are updated on every bound section before loading starts, then the batch runs with
     * fromNetwork as the inverse of dividerEnabled, so refresh(false, cb) loads with fromNetwork
     * true. Recent offers reload outside the batch, so the callback's onFinished does not wait for
     * them.
     */
    public final void refresh(boolean dividerEnabled, BatchCallback callback) {
        List<BargainsLoader> sources = new ArrayList<>();
        // Personal sections are only refreshed for a logged-in user
        if (featureToggles.isLoggedIn()) {
            addSource(sources, watchedSource);
            addSource(sources, boughtSource);
            addSource(sources, bidsOffersSource);
            addSource(sources, bidsSource);
        }
        // The bargains loader is refreshed regardless of login state.
        addSource(sources, bargainsSource);

        updateSections(dividerEnabled);

        batchLoader.load(sources, callback, !dividerEnabled);

        recentOffersLoader.reload();
    }

    private void updateSections(boolean dividerEnabled) {
        // Null entries are sections whose bind method has not run yet.
        for (MainScreenSection section : new MainScreenSection[]{
                watchedSection,
                boughtSection,
                recentSection,
                popularCategoriesSection,
                bidsSection,
                bargainsSection,
                bargainsExtraSection
        }) {
            if (section != null) {
                section.setDividerEnabled(dividerEnabled);
            }
        }
    }

    private static void addSource(List<BargainsLoader> sources, BargainsLoader source) {
        if (source != null) {
            sources.add(source);
        }
    }

    public final void bindPopularCategories(View view) {
        // The view must contain this id as a PopularCategoriesSection, otherwise the cast fails.
        popularCategoriesSection = (PopularCategoriesSection) view.findViewById(R.id.categories_popular);

        // Items come from the global config registry.
        popularCategoriesSection.setItems(ConfigRegistry.getPopularCategoriesConfig().getPopularCategories());
        popularCategoriesSection.setItemClickListener(new CategorySelectedCallback(this));
        popularCategoriesSection.setShowAllClickListener(new AllCategoriesClickListener(this));
    }

    public final void bindBargains(View view, BargainsLoader source) {
        bargainsSource = source;
        bargainsSection = (OffersSection) view.findViewById(R.id.offer_section_bargains);
        // Only the bargains section shows the "more" control.
        bargainsSection.setMoreVisible(true);
        bargainsSection.setMoreClickListener(new BargainsMoreClickListener(this));

        String descText = context.getString(R.string.home_section_bargains_price);
        // With both hide flags false, bargains stay visible with their offers even when logged
        // out, and offer taps are reported as not requiring authentication.
        setupSection(source, bargainsSection, OffersSource.BARGAINS, descText, false, false, false);
        // Set after setupSection so it replaces the generic SectionClickListener installed there;
        // bargains "show all" always opens the listing without the first-offer shortcut.
        bargainsSection.setShowAllClickListener(new BargainsClickListener(this));
    }

    /**
     * Loaded pages are written into recentSection through PopularCategoriesCallback, so recentSection
     * must be assigned before it.
     */
    public final void bindRecent(View view, RecentOffersSection source) {
        recentOffersLoader = source;
        recentSection = (OffersSection) view.findViewById(R.id.offers_section_recent);

        recentSection.setDescription(context.getString(R.string.home_section_recent));

        // The page listener is attached before reload, so pages delivered by this reload reach
        // recentSection.
        source.addPageListener(new PopularCategoriesCallback(this));
        source.reload();
        // Item taps go to RecentClickTracker, which gets the listener alone rather than the
        // controller.
        recentSection.setItemClickListener(new RecentClickTracker(listener));

        recentSection.setShowAllClickListener(new RecentClickListener(this));
    }

    public final void bindWatched(View view, BargainsLoader source) {
        watchedSource = source;
        watchedSection = (OffersSection) view.findViewById(R.id.offers_section_watched);

        String descText = context.getString(R.string.home_section_watched);
        // Hidden when logged out, and the only section whose offer taps are flagged as requiring
        // authentication.
        setupSection(source, watchedSection, OffersSource.MY_ALLEGRO_WATCHED_ACTIVE, descText, true, true, true);
    }

    public final void bindBids(View view, BargainsLoader source) {
        // The bids loader is stored in bidsOffersSource, which refresh includes for logged-in
        // users.
        bidsOffersSource = source;
        bidsSection = (OffersSection) view.findViewById(R.id.offers_section_bids);

        String descText = context.getString(R.string.home_section_bids);
        // Hidden when logged out; its offer taps do not require authentication.
        setupSection(source, bidsSection, OffersSource.MY_ALLEGRO_BIDS_ACTIVE, descText, true, true, false);
    }

    public final void bindBought(View view, BargainsLoader source) {
        boughtSource = source;
        boughtSection = (OffersSection) view.findViewById(R.id.offers_section_bought);

        String descText = context.getString(R.string.home_section_bought);
        setupSection(source, boughtSection, OffersSource.MY_ALLEGRO_BOUGHT, descText, true, true, false);
    }

    /**
     * Builds the offer-tap handler from the selectable flag and offers source, then delegates the
     * rest of the setup.
     */
    private void setupSection(BargainsLoader source, OffersSection section, OffersSource offersSource, CharSequence description, boolean hide, boolean hideResult, boolean selectable) {
        configureSection(source, section, offersSource, new OffersResultCallback(this, selectable, offersSource), description, hide, hideResult);
    }

    /**
     * Login state is read once at bind time to choose visibility, initial items and whether to
     * subscribe.
     */
    private void configureSection(BargainsLoader source, OffersSection section, OffersSource offersSource, ItemClickListener itemClickListener, CharSequence description, boolean hide, boolean hideResult) {
        section.setDescription(description);
        section.setShowAllClickListener(new SectionClickListener(this, section, offersSource));

        section.setItemClickListener(itemClickListener);

        // Sections flagged as hidden are removed entirely for a logged-out user,
        // others stay visible but show no offers
        if (!featureToggles.isLoggedIn() && hide) {
            section.setVisibility(View.GONE);
        } else {
            section.setVisibility(View.VISIBLE);
            if (hideResult && !featureToggles.isLoggedIn()) {
                section.setItems(new ArrayList<>());
            } else {
                // Current loader offers are shown at once, before any refresh finishes.
                section.setItems(source.getOffers());
            }
            // Subscribing happens only in the visible branch, so a hidden section is never updated
            // by its loader.
            source.addListener(new OffersLoadCallback(this, section, source));
        }
    }
}
