/*
 * Builds the home screen. onAttach keeps the host activity and casts it to both callback
 * interfaces; onCreate gets the login state, the HomeNavigator module and a module subscription.
 * onCreateView inflates the layout and creates the HomeSectionsController, through which every
 * section is bound and refreshed. onActivityCreated wires the refresh gesture and buttons, binds
 * the sections, queues warning banners, sets up showcases and restores the scroll offset. Section
 * events come back through HomeSectionsListener and become navigator calls, so the methods rely on
 * Android calling onAttach, onCreate, onCreateView and onActivityCreated in that order.
 */
package pl.ixdavia.android.buyers.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dordarex.android.tracker.ContextIdValue;
import com.dordarex.android.tracker.InternalCampaignValue;
import com.dordarex.android.tracker.InternalCampaignValueWrapper;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.TrackableOffer;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import java.util.ArrayList;

import pl.ixdavia.android.buyers.common.ui.ScrollFriendlySwipeRefreshLayout;
import pl.ixdavia.android.buyers.common.ui.scroll.ViewCollapser;
import pl.ixdavia.android.buyers.home.analytics.TrackingScreen;
import pl.ixdavia.android.buyers.home.bargains.BargainsCategoriesStore;
import pl.ixdavia.android.buyers.home.config.ConfigRegistry;
import pl.ixdavia.android.buyers.home.navigation.HomeNavigator;
import pl.ixdavia.android.buyers.home.notifications.NotificationBar;
import pl.ixdavia.android.buyers.home.notifications.banners.BannerController;
import pl.ixdavia.android.buyers.home.notifications.banners.RootWarningFactory;
import pl.ixdavia.android.buyers.home.notifications.banners.SamsungS5UpdateFactory;
import pl.ixdavia.android.buyers.home.sections.BargainsLoader;
import pl.ixdavia.android.buyers.home.sections.HomeSection;
import pl.ixdavia.android.buyers.home.sections.HomeSectionsController;
import pl.ixdavia.android.buyers.home.sections.HomeSectionsListener;
import pl.ixdavia.android.buyers.home.sections.OffersSource;
import pl.ixdavia.android.buyers.home.sections.RecentOffersSection;
import pl.ixdavia.android.buyers.home.showcase.ShowcasesView;
import pl.ixdavia.android.buyers.stub.BuyersStub;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.android.common.base.module.contract.ModuleAware;
import pl.ixdavia.android.common.base.module.subscription.ModuleSubscriber;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.api.input.BargainsInput;
import pl.ixdavia.api.input.MyAllegroInput;
import pl.ixdavia.api.method.BargainsMethod;
import pl.ixdavia.api.method.MyAllegroShoppingOffersMethod;
import pl.ixdavia.api.method.MyAllegroWatchedOffersMethod;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.Sort;

/**
 * Fragment for the home screen. The host activity must implement HomeActionCallback and
 * HomeSecondaryCallback, and its application must be a ModuleProvider, or attaching or creating
 * the fragment throws.
 */
public final class HomeFragment extends Fragment implements HomeSectionsListener, ModuleAware {
    private final BuyersStub presenter = new BuyersStub();

    /**
     * Set in onAttach; onCreate and every navigator call use it, so they depend on onAttach having
     * run first.
     */
    Activity activity;

    HomeActionCallback actionCallback;
    HomeSecondaryCallback secondaryCallback;
    View rootView;
    /**
     * Created in onCreateView; binding or refreshing sections before that fails.
     */
    HomeSectionsController sectionsManager;

    /**
     * Set in onCreate from the application's module registry; every HomeSectionsListener callback
     * goes through it.
     */
    private HomeNavigator navigator;
    private ModuleSubscriber moduleSubscriber;

    private HomeNavigator homeComponent;
    private LoginStateStore userSession;

    ScrollFriendlySwipeRefreshLayout refreshLayout;
    ShowcasesView showcasesView;

    /**
     * Created in onCreate, so it posts to the thread that runs the lifecycle; the update banner
     * factory in onActivityCreated receives it.
     */
    private Handler handler;
    private HomeScrollHelper scrollHelper = new HomeScrollHelper(this);

    /**
     * Its setup runs in onActivityCreated, once per view.
     */
    private HomeShowcaseSetup showcaseSetup = new HomeShowcaseSetup(this);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        userSession = LoginStateStore.getInstance();
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // fragment's whole life, not just its view's.
        moduleSubscriber = new ModuleSubscriber(getActivity(), new HomeModule());
        moduleSubscriber.register(this);
        navigator = ((ModuleProvider) activity.getApplication()).getModule(HomeNavigator.class);
    }

    @Override
    public void onDestroy() {
        moduleSubscriber.unregister(this);
        super.onDestroy();
    }

    /**
     * Each listener callback below passes the host activity to the navigator.
     */
    @Override
    public void onBargainsCategoriesRequested() {
        navigator.openHome(activity);
    }

    @Override
    public void onOfferClicked(final TileOffer tileOffer, final OffersSource source) {
        navigator.openCategory(activity, tileOffer, source);
    }

    @Override
    public void onOfferSelected(final TileOffer tileOffer, final boolean withOptions, final OffersSource source) {
        // Only offers from the bargains section are tracked. The event is a click on the item
        // screen, and its value bundles an internal campaign id "bargains", the offer id and a
        // context id "bargains". Navigation below happens for every source.
        if (OffersSource.BARGAINS.equals(source)) {
            TrackerFacade.track(TrackEvent.hitBuilder()
                            .setCategory(TrackingScreen.SHOW_ITEM.toString())
                            .setAction(EventType.CLICK.toString())
                            .setValue(JsonUtils.builderOf(InternalCampaignValueWrapper.wrap(InternalCampaignValue.builder()
                                            .setId("bargains")
                                            .build()))
                                            .add(new TrackableOffer(tileOffer.getId()))
                                            .add(ContextIdValue.from("bargains"))
                                            .build()
                            ).build()
            );
        }
        navigator.openCategoryWithSort(activity, tileOffer, withOptions, source);
    }

    @Override
    public void onSectionRequested(final OffersSource source) {
        navigator.openSection(activity, source);
    }

    @Override
    public void onCategorySelected(final String categoryId, final String title) {
        navigator.openWebPage(activity, categoryId, title);
    }

    @Override
    public void onAllCategoriesRequested() {
        // The cast gives null the type CategoryItem, which selects that overload if the navigator
        // has several.
        navigator.openCategoryItem(activity, (CategoryItem) null);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        this.activity = activity;

        // Each failed cast is rethrown with a message that names the activity and the missing
        // interface; HomeActionCallback is checked first, so a host lacking both reports that one.
        try {
            this.actionCallback = (HomeActionCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement " + HomeActionCallback.class.getSimpleName());
        }

        try {
            this.secondaryCallback = (HomeSecondaryCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement " + HomeSecondaryCallback.class.getSimpleName());
        }

        // Fetches the same HomeNavigator module that onCreate stores in navigator.
        homeComponent = ((ModuleProvider) activity.getApplication()).getModule(HomeNavigator.class);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(HomeLayoutIds.HOME_FRAGMENT, container, false);

        showcasesView = (ShowcasesView) rootView.findViewById(HomeViewIds.SHOWCASES_VIEW);

        // Needs activity from onAttach and userSession from onCreate; this fragment receives the
        // controller's section events.
        sectionsManager = new HomeSectionsController(activity, userSession, this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Showcase auto-scroll runs only between onStart and onStop.
        showcasesView.setAutoScrollEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bargains are bound again on each resume, so any categories saved in
        // BargainsCategoriesStore in the meantime are used; after that, all section content is
        // refreshed with force.
        loadBargainsSection(rootView);
        loadSections(true);
        // Each resume logs one main-screen view.
        TrackerFacade.track(TrackEvent.screenBuilder()
                .setCategory(TrackingScreen.MAIN_SCREEN.toString())
                .setAction(EventType.SCREEN.toString())
                .build()
        );
    }

    @Override public void onStop() {
        showcasesView.setAutoScrollEnabled(false);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The null check covers a layout without the showcases view, which onStart and onStop use
        // without a check.
        if (showcasesView != null) {
            showcasesView.stopAutoScroll();
        }
        ConfigRegistry.getHomeFeaturesConfig();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        refreshLayout = (ScrollFriendlySwipeRefreshLayout) rootView.findViewById(HomeViewIds.REFRESH_LAYOUT);
        ScrollFriendlySwipeRefreshLayout.applyColors(refreshLayout);

        // HomeRefreshListener, given this fragment, handles the pull-to-refresh gesture.
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));

        rootView.findViewById(HomeViewIds.PRIMARY_BUTTON).setOnClickListener(new HomeBargainsClickListener(this));

        // Shadows the field with the same view.
        View rootView = HomeFragment.this.rootView;

        final View SECONDARY_BUTTON_1 = rootView.findViewById(HomeViewIds.SECONDARY_BUTTON_1);
        final View SECONDARY_BUTTON_2 = rootView.findViewById(HomeViewIds.SECONDARY_BUTTON_2);
        // The two secondary buttons are optional in the layout; they share one listener and get it
        // only when both are present.
        if (SECONDARY_BUTTON_1 != null && SECONDARY_BUTTON_2 != null) {
            HomeWatchedClickListener watchedClickListener = new HomeWatchedClickListener(this);
            SECONDARY_BUTTON_1.setOnClickListener(watchedClickListener);
            SECONDARY_BUTTON_2.setOnClickListener(watchedClickListener);
        }
        loadMyAllegroSections(HomeFragment.this.rootView);

        // Display possible alerts.
        final NotificationBar notificationBar = (NotificationBar) getActivity().findViewById(HomeViewIds.NOTIFICATION_BAR);
        // The notification bar is looked up in the activity's layout, not the fragment's, so the
        // host layout must contain it.
        final BannerController bannerController = new BannerController(activity, notificationBar);
        final RootWarningFactory rootCheckFactory = new RootWarningFactory(activity);
        final SamsungS5UpdateFactory bannerFactory = new SamsungS5UpdateFactory(activity, handler);
        bannerController.enqueue(rootCheckFactory.create(), bannerFactory.create());

        // Forces a content refresh here, and the onResume that follows forces another.
        loadSections(true);

        showcaseSetup.setup();

        updateBargainsVisibility();

        ScrollView scrollView = (ScrollView) rootView.findViewById(HomeViewIds.SCROLL_VIEW);
        // Only a recreated fragment has a bundle; the offset saved in onSaveInstanceState is
        // applied again through ViewCollapser.scrollViewTo.
        if (savedInstanceState != null) {
            final int scrollPosition = savedInstanceState.getInt("scrollPosition");
            ViewCollapser.scrollViewTo(scrollView, scrollPosition);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the vertical scroll offset in pixels; rootView must already exist.
        final ScrollView scrollView = (ScrollView) rootView.findViewById(HomeViewIds.SCROLL_VIEW);
        final int scrollPosition = scrollView.getScrollY();
        outState.putInt("scrollPosition", scrollPosition);
    }

    /**
     * Shows the login prompt only to users who are not logged in.
     */
    public void updateBargainsVisibility() {
        final View loginPromptLayout = rootView.findViewById(HomeViewIds.LOGIN_PROMPT);
        // Reads the login state at call time, so it has to be called again after a login or logout
        // to update the prompt.
        if (userSession.isLoggedIn()) {
            loginPromptLayout.setVisibility(View.GONE);
        } else {
            loginPromptLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the sections views.
     */
    public void reloadSections() {
        ConfigRegistry.getHomeFeaturesConfig();
        // Binds every section view on the current layout again; fetching new content is left to
        // loadSections.
        loadMyAllegroSections(rootView);
    }

    /**
     * Refreshes all sections content.
     */
    final void loadSections(final boolean force) {
        // force is passed on to the controller, and SectionsRefreshCallback, holding this
        // fragment, receives the outcome.
        sectionsManager.refresh(force, new SectionsRefreshCallback(this));
    }

    /**
     * Binds the sections views found in the given root view.
     *
     * @param rootView view to find the sections in
     */
    private void loadMyAllegroSections(View rootView) {
        // Popular categories
        sectionsManager.bindPopularCategories(rootView);
        // Recently seen offers
        sectionsManager.bindRecent(rootView, new RecentOffersSection(activity));

        // Bargains are bound here as well as on each resume, each time with the categories saved
        // at that moment.
        loadBargainsSection(rootView);

        ConfigRegistry.getHomeFeaturesConfig();

        // Promo
        rootView.findViewById(HomeViewIds.PROMO_VIEW).setVisibility(View.GONE);

        // Watched offers
        final MyAllegroInput watchedInput =
                new MyAllegroInput("", "0", BookmarkType.WATCHED_ACTIVE, TileTable.WATCHED_OFFERS.getMaxItems());
        // Each request in this method asks for at most the number of items its TileTable allows,
        // and each loader stores results in a TileOfferStore for that same table. Watched offers
        // are sorted by end time ascending, soonest ending first.
        watchedInput.setSort(new Sort(Sort.SortByField.END_TIME, Sort.SortOrder.ASC));

        final MyAllegroWatchedOffersMethod watchedMethod = new MyAllegroWatchedOffersMethod();
        watchedMethod.setInput(watchedInput);
        final BargainsLoader watchedLoader = new BargainsLoader(activity.getApplicationContext(),
                new TileOfferStore(activity.getApplicationContext(), TileTable.WATCHED_OFFERS),
                watchedMethod,
                HomeSection.MY_ALLEGRO_WATCHED);
        sectionsManager.bindWatched(rootView, watchedLoader);

        // Active bids
        final MyAllegroInput bidsActiveInput =
                new MyAllegroInput("", "0", BookmarkType.BIDS_ACTIVE, TileTable.BID_OFFERS.getMaxItems());
        // Active bids are also sorted soonest ending first.
        bidsActiveInput.setSort(new Sort(Sort.SortByField.END_TIME, Sort.SortOrder.ASC));

        final MyAllegroShoppingOffersMethod bidsActiveMethod = new MyAllegroShoppingOffersMethod();
        bidsActiveMethod.setInput(bidsActiveInput);

        final BargainsLoader bidsLoader = new BargainsLoader(activity,
                new TileOfferStore(activity, TileTable.BID_OFFERS),
                bidsActiveMethod,
                HomeSection.MY_ALLEGRO_BIDS_ACTIVE);
        sectionsManager.bindBids(rootView, bidsLoader);

        // Bought offers
        final MyAllegroInput boughtInput =
                new MyAllegroInput("", "0", BookmarkType.BOUGHT, TileTable.BOUGHT_OFFERS.getMaxItems());
        // Bought offers use the opposite order, latest end time first.
        boughtInput.setSort(new Sort(Sort.SortByField.END_TIME, Sort.SortOrder.DESC));

        final MyAllegroShoppingOffersMethod boughtMethod = new MyAllegroShoppingOffersMethod();
        boughtMethod.setInput(boughtInput);
        final BargainsLoader boughtLoader = new BargainsLoader(activity,
                new TileOfferStore(activity, TileTable.BOUGHT_OFFERS),
                boughtMethod,
                HomeSection.MY_ALLEGRO_BOUGHT);
        sectionsManager.bindBought(rootView, boughtLoader);
    }

    private void loadBargainsSection(final View rootView) {
        final BargainsCategoriesStore store = new BargainsCategoriesStore(activity);
        // The cast needs getSavedCategories to return a non-null ArrayList.
        final ArrayList<String> categories = (ArrayList<String>) store.getSavedCategories();
        final boolean isSelectAll = store.isSelectAll();

        // With no saved categories and selectAll off, the input gets an empty array and
        // allCategories true. With selectAll on, it gets null and allCategories true. With saved
        // "a" and "b" and selectAll off, it gets that two-item array and allCategories false.
        final boolean allCategories = categories.isEmpty() || isSelectAll;
        final String[] categoriesArray = isSelectAll ? null : categories.toArray(new String[categories.size()]);
        final BargainsInput input = new BargainsInput(categoriesArray,
                TileTable.BARGAINS.getMaxItems(),
                allCategories
        );
        final BargainsMethod method = new BargainsMethod();
        method.setInput(input);

        // Each call builds a new loader and store for the same table and section.
        final BargainsLoader loader = new BargainsLoader(activity,
                new TileOfferStore(activity, TileTable.BARGAINS),
                method,
                HomeSection.BARGAINS);

        sectionsManager.bindBargains(rootView, loader);
    }
}
