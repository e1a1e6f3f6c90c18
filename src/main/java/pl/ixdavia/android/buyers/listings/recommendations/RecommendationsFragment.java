/*
 * Shows a list of recommended offers and tracks screen views and offer clicks with the
 * recommendation id and user hash. onCreate builds a RecommendationsLoader, a watched-offer store
 * and controller, and the adapter, then starts the request. RecommendationsFragmentCallback routes
 * the loaded results back into onRecommendationsLoaded. The instance is retained across
 * configuration changes, so views and the activity are attached and cleared around a loader,
 * controller and adapter that persist.
 */
package pl.ixdavia.android.buyers.listings.recommendations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordarex.android.tracker.ContextIdValue;
import com.dordarex.android.tracker.RecommendationTrackValue;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.TrackableOffer;
import com.dordarex.android.tracker.dispatch.TrackerFacade;
import com.google.common.base.Preconditions;

import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingPositionView;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.ListingSource;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.actions.WatchActions;
import pl.ixdavia.android.buyers.listings.deprecated.ListingListFragment;
import pl.ixdavia.android.buyers.listings.deprecated.OfferClickListener;
import pl.ixdavia.android.buyers.listings.swipe.SwipeActions;
import pl.ixdavia.android.buyers.listings.view.SwipeableListView;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOfferController;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.AppIdentifier;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.RecommendationOffer;
import pl.ixdavia.api.model.RecommendationsResults;

/**
 * Fragment responsible for displaying list of recommendations
 * <p/>
 * Recommendations have {@link #getRecommendationId()} and {@link #getHash()}
 */
public final class RecommendationsFragment extends ListingListFragment implements OfferClickListener,
        RecommendationTrackingInfo, SwipeActions {

    private ListingPositionView positionView;
    /**
     * Holds the overflow flag from onOverflowToggled until the controller exists; onCreate copies
     * it into the store.
     */
    private boolean compactMode;
    private WatchedOfferController listingController;
    private AppIdentifier hashProvider;
    private String hash;
    /**
     * Stays null until the first results arrive, and screen tracking is skipped while it is null.
     */
    private String recommendationId;
    private SwipeableListView listView;
    private RecommendationsAdapter adapter;
    private RecommendationsHelper helper;
    private WatchActions offerNavigator;
    private Activity activity;

    /**
     * Creates recommendations with default layout.
     * @param recommendationsListingParameters parameters describing how to load recommendations
     * @return new Instance
     */
    public static RecommendationsFragment newInstance(@NonNull RecommendationsParams recommendationsListingParameters) {
        final RecommendationsFragment fragment = new RecommendationsFragment();
        // Throws NullPointerException when no parameters are given; the value is stored under the
        // key that onCreate reads back.
        final RecommendationsParams safeArgument = Preconditions.checkNotNull(recommendationsListingParameters,
                "recommendationsListingParameters == null");

        final Bundle args = new Bundle();
        args.putSerializable("BUNDLE_LISTING_PARAMETERS", safeArgument);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public final String getRecommendationId() {
        return recommendationId;
    }

    @Override
    @Nullable
    public final String getHash() {
        return hash;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields across configuration changes, which is why the
        // providers below are only created when still null.
        setRetainInstance(true);

        final RecommendationsParams recommendationsParameters =
                (RecommendationsParams) getArguments().getSerializable("BUNDLE_LISTING_PARAMETERS");

        if (hashProvider == null) {
            hashProvider = new AppIdentifier();
        }

        if (helper == null) {
            helper = new RecommendationsHelper();
        }
        final Context context = getActivity().getApplicationContext();
        final String user = recommendationsParameters.getUserId();
        // The hash is obtained before the loader is built, because the loader requires a non-null
        // hash.
        hash = hashProvider.getOrCreateUuid(context);
        final String scenario = recommendationsParameters.getScenario();

        final RecommendationsLoader pagingAdapter = new RecommendationsLoader(context, user, hash, scenario);
        // The listener is added before the reload, so it receives the first page.
        pagingAdapter.addPageListener(new RecommendationsFragmentCallback(this));

        ApiClient apiClient = new ApiClientFactory().createApiClient(context);

        final WatchedOffersStore dataStore = new WatchedOffersStore(apiClient);
        listingController = new WatchedOfferController(apiClient, LoginStateStore.getInstance());
        listingController.setActivity(getActivity());
        // The store and the controller refer to each other: the store reports to the controller,
        // and the controller reaches the store through getStore.
        dataStore.setListener(listingController);
        listingController.setStore(dataStore);

        // Applies any overflow state recorded by onOverflowToggled before the controller existed.
        listingController.getStore().setEnabled(compactMode);
        adapter = new RecommendationsAdapter(context, pagingAdapter, dataStore, listingController);
        listingController.setAdapter(adapter);

        // The request starts only after the adapter and controller are wired, so a fast response
        // finds them ready.
        pagingAdapter.reload();
    }

    final void onRecommendationsLoaded(RecommendationsResults results) {
        recommendationId = results.getId();
        // Results can arrive before onCreateView or after onDestroyView, when the views are null,
        // so each view use is guarded.
        if (positionView != null) {
            positionView.setItemCount(results.getOffers().size());
        }
        // Peeking runs only when the store is enabled, that is, when overflow mode is on.
        if (listView != null && listingController != null && listingController.getStore().isEnabled()) {
            listView.startPeek();
        }

        // Together with onResume, this tracks the screen as soon as the fragment is resumed and
        // the recommendation id is known, whichever comes last.
        trackScreenView();
    }

    private void trackScreenView() {
        if (isResumed() && recommendationId != null) {
            Preconditions.checkNotNull(this, "trackableRecommendationScreen == null");
            TrackerFacade.track(TrackEvent.screenBuilder()
                    .setCategory(ListingSource.RECOMMENDATIONS_LISTING.toString())
                    .setAction(EventType.SCREEN.toString())
                    .setValue(JsonUtils.toJson(RecommendationTrackValue.builder()
                            .setRecoId(getRecommendationId())
                            .setUserHash(getHash())
                            .build()))
                    .build());
        }
    }

    @Override
    public final void onSwipeReset() {
        // onSwipeReset may be called before onCreate has built the controller.
        if (listingController != null){
            listingController.syncWatchedState();
        }
    }

    @Override
    public final void onOverflowToggled(boolean overflowEnabled) {
        // Before onCreate, the flag is only remembered; afterwards it goes straight to the store.
        if (listingController != null) {
            listingController.getStore().setEnabled(overflowEnabled);
        } else {
            compactMode = overflowEnabled;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(ListingLayoutResources.fragment_recommendations, container, false);
        ((TextView) view.findViewById(ListingViewIdResources.title)).setText(ListingResourceIds.recommendations_title);
        positionView = (ListingPositionView) view.findViewById(ListingViewIdResources.listing_position);
        listView = (SwipeableListView) view.findViewById(android.R.id.list);
        // onCreateView runs after onCreate, so the controller exists here and receives the new
        // list as its swipe handler.
        listingController.setSwipeHandler(listView);

        adapter.setListener(this);
        setListAdapter(adapter);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialised from the adapter, because a retained instance may already hold loaded offers
        // when its view is recreated.
        positionView.setItemCount(adapter.getCount());
        getListView().setOnScrollListener(positionView.getScrollListener());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Refreshes the watched state each time the fragment becomes visible.
        listingController.syncWatchedState();
    }

    @Override
    public final void onResume() {
        super.onResume();
        trackScreenView();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach comes before onCreate, when there is no controller yet; a retained
        // instance that is re-attached passes the new activity on.
        if (listingController != null) {
            listingController.setActivity(activity);
        }
        // The application must implement ModuleProvider, or this cast throws ClassCastException.
        offerNavigator = ((ModuleProvider) activity.getApplication()).getModule(WatchActions.class);
        this.activity = activity;
    }

    @Override
    public final void onDetach() {
        activity = null;
        // Clears references to the detached activity, which the retained fragment and controller
        // would otherwise keep.
        listingController.setActivity(null);
        super.onDetach();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed to the controller's login handling.
        listingController.handleLoginIntent(data);
    }

    @Override
    public final void onDestroyView() {
        // Drops the views and the swipe handler, so the retained instance does not keep a
        // destroyed view hierarchy.
        listingController.setSwipeHandler(null);
        listView = null;
        positionView = null;
        super.onDestroyView();
    }

    @Override
    public final void onOfferClick(Offer offer, int position) {
        // The offer is read from the adapter by position and cast to RecommendationOffer instead
        // of using the offer argument.
        final RecommendationOffer recommendationOffer = (RecommendationOffer) adapter.getItem(position);
        final String offerId = recommendationOffer.getId();

        TrackerFacade.track(TrackEvent.hitBuilder()
                .setCategory(ListingSource.OFFER_GENERAL.toString())
                .setAction(EventType.CLICK.toString())
                .setValue(JsonUtils.builderOf(RecommendationTrackValue.builder()
                                .setRecoId(recommendationId)
                                .setUserHash(hash)
                                .build())
                        .add(ContextIdValue.from("reco"))
                        .add(new TrackableOffer(offerId))
                        .build())
                .build());
        // The source tag joins a fixed prefix and the recommendation id; for example, the id abc
        // gives reco-abc.
        offerNavigator.watchRecommendation(activity, recommendationOffer, "reco-" + recommendationId);

        // Stops any running peek on the list once an offer has been opened.
        listView.cancelPeek();
    }
}
