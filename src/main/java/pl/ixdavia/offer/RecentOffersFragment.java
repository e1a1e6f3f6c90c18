/*
 * Shows recently viewed offers as a swipeable list with watched-offer support. onCreate builds one
 * ApiClient shared by a WatchedOffersStore and a WatchedOfferController. It wires them to each
 * other and to the adapter, then reloads the RecentOffersSection, whose pages reach
 * RecentOffersDataListener. Views are bound in onCreateView and cleared in onDestroyView, which is
 * why several callbacks check them for null. A click turns the adapter's tile into an OfferItem,
 * passes it to the hosting OfferSelectionListener and records a tracking hit.
 */
package pl.ixdavia.offer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import cz.aukro.R;

import pl.ixdavia.BaseListFragment;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.buyers.home.analytics.HomeTrackingEvent;
import pl.ixdavia.android.buyers.home.analytics.OfferIdTrackValue;
import pl.ixdavia.android.buyers.home.sections.RecentOffersSection;
import pl.ixdavia.android.buyers.listings.ListingPositionView;
import pl.ixdavia.android.buyers.listings.deprecated.OfferClickListener;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOfferController;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.android.buyers.listings.swipe.SwipeActions;
import pl.ixdavia.android.buyers.listings.swipe.SwipeScheduler;
import pl.ixdavia.android.buyers.listings.view.SwipeableListView;
import pl.ixdavia.android.buyers.offers.OfferSelectionListener;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.Offer;

public final class RecentOffersFragment extends BaseListFragment implements OfferClickListener, SwipeActions {

    /**
     * Package-private, like listView and listPresenter, so RecentOffersDataListener can read it.
     */
    ListingPositionView positionView;

    SwipeableListView listView;

    /**
     * Holds an overflow state that arrives through onOverflowToggled before listPresenter exists;
     * onCreate applies it to the store.
     */
    private boolean pendingFlag;

    WatchedOfferController listPresenter;

    private OfferSelectionListener activityListener;

    private RecentOffersAdapter adapter;

    private RecentOffersSection sections;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across activity recreation, so the presenter and section
        // outlive the host activity and are pointed at the new one in onAttach.
        setRetainInstance(true);

        final Context context = getActivity().getApplicationContext();
        final ApiClient apiClient = new ApiClientFactory().createApiClient(context);

        final WatchedOffersStore watchedOffersStore = new WatchedOffersStore(apiClient);
        listPresenter = new WatchedOfferController(apiClient, LoginStateStore.getInstance());
        listPresenter.setActivity(getActivity());
        // Store and presenter reference each other: the store reports to the presenter, and the
        // presenter reads the enabled state through the store.
        watchedOffersStore.setListener(listPresenter);
        listPresenter.setStore(watchedOffersStore);
        listPresenter.getStore().setEnabled(pendingFlag);

        if (sections == null) {
            sections = new RecentOffersSection(context);
        }

        adapter = new RecentOffersAdapter(context, sections, watchedOffersStore, listPresenter);
        listPresenter.setAdapter(adapter);

        // The data listener is registered before reload, so the first page also updates the count
        // and peek.
        sections.addPageListener(new RecentOffersDataListener(this));
        sections.reload();
    }

    @Override
    public final void onStart() {
        super.onStart();
        listPresenter.syncWatchedState();
        TrackerFacade.track(TrackEvent.screenBuilder()
                .setCategory(TrackingScreen.LAST_VIEWED_LISTING.toString())
                .setAction(EventType.SCREEN.toString())
                .build());
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result data goes to the presenter's login handling whatever the request or result code.
        listPresenter.handleLoginIntent(data);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_recent_offers, container, false);

        positionView = (ListingPositionView) view.findViewById(R.id.positionView);
        listView = (SwipeableListView) view.findViewById(android.R.id.list);
        // The list view becomes the presenter's swipe handler until onDestroyView clears it.
        listPresenter.setSwipeHandler(listView);
        adapter.setClickListener(this);
        setListAdapter(adapter);
        return view;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the count from data already in the adapter; later pages update it through the data
        // listener.
        positionView.setItemCount(adapter.getCount());
        getListView().setOnScrollListener(positionView.getScrollListener());
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The host must implement OfferSelectionListener, otherwise this cast throws
        // ClassCastException. listPresenter is null on the first attach because onAttach runs
        // before onCreate; on later attaches it is pointed at the new activity.
        activityListener = (OfferSelectionListener) activity;
        if (listPresenter != null) {
            listPresenter.setActivity(activity);
        }
    }

    @Override
    public final void onSwipeReset() {
        if (listPresenter != null) {
            listPresenter.syncWatchedState();
        }
    }

    @Override
    public final void onOverflowToggled(final boolean isEnabled) {
        if (listPresenter != null) {
            listPresenter.getStore().setEnabled(isEnabled);
        } else {
            pendingFlag = isEnabled;
        }
    }

    @Override
    public final void onDetach() {
        // Clears the activity reference so the retained presenter does not keep a detached
        // activity.
        listPresenter.setActivity(null);
        super.onDetach();
    }

    @Override
    public final void onDestroyView() {
        listPresenter.setSwipeHandler((SwipeScheduler) null);
        listView = null;
        positionView = null;
        super.onDestroyView();
    }

    @Override
    public final void onOfferClick(final Offer offer, final int position) {
        // The clicked tile is read from the adapter by position; the offer argument is not used.
        final TileOffer item = (TileOffer) adapter.getItem(position);
        activityListener.onOfferSelected(new OfferItemBuilder(item).build());
        if (listView != null) {
            listView.cancelPeek();
        }
        // The click is tracked with the offer id serialized as JSON in the label.
        TrackerFacade.track(TrackEvent.hitBuilder()
                .setCategory(HomeTrackingEvent.SHOW_ITEM.toString())
                .setAction(EventType.CLICK.toString())
                .setLabel(JsonUtils.toJson(new OfferIdTrackValue(item.getId())))
                .build());
    }

}
