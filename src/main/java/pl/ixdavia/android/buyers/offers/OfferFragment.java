/*
 * Shows one offer in full and handles the user's actions on it. It starts from an OfferItem
 * summary, set before creation or restored from saved state, and draws the title and price at
 * once. It then loads the full OfferDetails and the seller User through OfferDetailsLoader and
 * binds them into OfferSectionsController and ButtonBarLayout. Watch and unwatch requests go
 * through ObserveOfferAction, whose state updates watchState, the menu icon and the details'
 * watched flag. The swipe spinner stays on until both the loader and the watch action are idle.
 * Lifecycle order matters: onAttach sets activity and host, onCreate builds the loader and watch
 * action, and onCreateView and onActivityCreated then use them.
 */
package pl.ixdavia.android.buyers.offers;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dordarex.android.tracker.RecommendationTrackValue;
import com.dordarex.android.tracker.TrackerBus;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.ParallaxScrollView;
import pl.ixdavia.android.buyers.common.ui.ScrollFriendlySwipeRefreshLayout;
import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.android.buyers.offers.bids.BidsDialogFragment;
import pl.ixdavia.android.buyers.offers.buttonbar.ButtonBarLayout;
import pl.ixdavia.android.buyers.offers.buttonbar.ButtonBarListener;
import pl.ixdavia.android.buyers.offers.comments.AskSellerQuestionDialog;
import pl.ixdavia.android.buyers.offers.comments.OfferMessagePresenter;
import pl.ixdavia.android.buyers.offers.comments.UserCommentsFragment;
import pl.ixdavia.android.buyers.offers.details.OfferDetailsListener;
import pl.ixdavia.android.buyers.offers.details.OfferDetailsLoader;
import pl.ixdavia.android.buyers.offers.gallery.ImageGalleryActivity;
import pl.ixdavia.android.buyers.offers.gallery.UrlImageDescriptor;
import pl.ixdavia.android.buyers.offers.link.OfferLinkFactory;
import pl.ixdavia.android.buyers.offers.link.OfferLinkLoader;
import pl.ixdavia.android.buyers.offers.model.OfferItem;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.android.buyers.offers.model.OfferNavigator;
import pl.ixdavia.android.buyers.offers.observe.ObserveListener;
import pl.ixdavia.android.buyers.offers.observe.ObserveOfferAction;
import pl.ixdavia.android.buyers.offers.observe.ObserveState;
import pl.ixdavia.android.buyers.offers.parameters.UserDescriptionOverlayActivity;
import pl.ixdavia.android.buyers.offers.path.CategoriesPathOverlayActivity;
import pl.ixdavia.android.buyers.offers.policy.SellerPolicyFragment;
import pl.ixdavia.android.buyers.offers.sections.OfferCallbacks;
import pl.ixdavia.android.buyers.offers.sections.OfferSectionsController;
import pl.ixdavia.android.buyers.offers.sections.SectionRegistry;
import pl.ixdavia.android.buyers.offers.sections.VariantsSection;
import pl.ixdavia.android.buyers.offers.shipment.ShipmentFragment;
import pl.ixdavia.android.buyers.offers.shipment.ShipmentHelper;
import pl.ixdavia.android.buyers.offers.tracking.OfferPage;
import pl.ixdavia.android.buyers.offers.tracking.OfferTracker;
import pl.ixdavia.android.buyers.offers.tracking.OfferTrackable;
import pl.ixdavia.android.buyers.offers.tracking.TrackingPage;
import pl.ixdavia.android.buyers.offers.tracking.TrackingTarget;
import pl.ixdavia.android.buyers.offers.variant.VariantPickerException;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.base.AppIdentifier;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.android.common.base.tile.UpdateMode;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.Category;
import pl.ixdavia.api.model.CategoryBreadcrumbs;
import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.api.model.Location;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.OfferSeller;
import pl.ixdavia.api.model.PaymentsCollection;
import pl.ixdavia.api.model.QuantityType;
import pl.ixdavia.api.model.Shipments;
import pl.ixdavia.api.model.User;
import pl.ixdavia.api.model.Variant;

public class OfferFragment extends OffersFragment implements OfferDetailsListener, ButtonBarListener, ObserveListener, OfferTrackable, OfferPage, OfferCallbacks {

    /**
     * Package-private so OfferRefreshListener and OfferReloadTask in this package can reach it. It
     * is set in onAttach and read by the callbacks below.
     */
    FragmentActivity activity;

    OfferNavigator offerNavigator;

    OfferDetailsLoader offerLoader;

    /**
     * A second OfferNavigator reference, filled in onAttach. showSellerShop uses this one, while
     * the buy and reload paths use offerNavigator.
     */
    private OfferNavigator navigator;
    /**
     * Created in onCreate and nulled in onDestroy. onDetailsReady treats null as a destroyed
     * fragment and drops late results.
     */
    private Handler handler;
    private Context appContext;

    private OfferItem offerData;
    private User user;
    private OfferDetails offerDetails;
    private ParallaxScrollView scrollView;
    private SwipeRefreshLayout swipeRefresh;
    private OfferSectionsController offerDetailsView;
    private ButtonBarLayout buttonBar;
    /**
     * Created in onActivityCreated, so onStart and onStop, which call into it, depend on that step
     * running first.
     */
    private OfferLinkLoader lifecycleTracker;

    /**
     * Vertical scroll position in pixels, kept across rebinds and saved state; 0 is the top.
     */
    private int scrollOffset = 0;
    /**
     * Holds one ObserveState constant. It picks the menu icon in onPrepareOptionsMenu and the
     * action run by the watch menu item.
     */
    private int watchState;
    private ObserveOfferAction watchController;
    /**
     * The attached activity cast to OfferHost. It is null after onDetach, which is why onRetry
     * checks it.
     */
    private OfferHost host;

    /**
     * Must be called before onCreate when there is no saved state, because onCreate reads
     * offerData without a null check. It also reports the screen view with the item id.
     */
    public final void setOfferData(OfferItem item) {
        offerData = item;
        AnalyticsManager.getInstance().trackScreenWithItem("/SellingOfferFragment", item.getId());
    }

    /**
     * Invalidating the menu reruns onCreateOptionsMenu, which enables the watch and category path
     * items once details exist.
     */
    private void setOfferDetails(OfferDetails details) {
        offerDetails = details;

        if (activity != null) {
            activity.supportInvalidateOptionsMenu();
        }
    }



    /**
     * Relies on onAttach having set activity and appContext. Restored values replace any offerData
     * set earlier, and details carried inside offerData then replace a restored offerDetails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        handler = new Handler();

        offerNavigator = ((ModuleProvider)activity.getApplication()).getModule(OfferNavigator.class);
        ApiClientFactory apiClientFactory = new ApiClientFactory();
        ApiClient apiClient = apiClientFactory.createApiClient(activity);

        final boolean hasStateToRestore = savedInstanceState != null;

        if (hasStateToRestore) {
            offerData = (OfferItem) savedInstanceState.getSerializable("showOfferData");
            user = (User) savedInstanceState.getSerializable("state_user");
            scrollOffset = savedInstanceState.getInt("state_scrollOffset", 0);
            offerDetails = (OfferDetails) savedInstanceState.getSerializable("state_offerDetails");
        }

        if (offerData != null && offerData.getDetails() != null) {
            setOfferDetails(offerData.getDetails());
        }

        // This first watch state comes from the highlighted flag only. onDetailsReady replaces it
        // once full details arrive.
        if (offerData.isHighlighted()) {
            watchState = ObserveState.STATE_ADDED;
        } else {
            watchState = ObserveState.STATE_REMOVED;
        }

        if (activity != null) {
            activity.supportInvalidateOptionsMenu();
        }

        new ShipmentHelper(appContext, TileTable.RECENT_OFFERS)
			.load(offerData.getOfferInfo(), UpdateMode.PREPEND);

		// The watch action and the loader are both built here, before onCreateView and
		// onActivityCreated use them. Each reports back to this fragment as its listener.
		watchController = new ObserveOfferAction(activity, handler, apiClient, offerData.getId());
		watchController.setListener(this);

		offerLoader = new OfferDetailsLoader(activity, handler, apiClient, offerData.getId(), offerData.getSubtitle());
        offerLoader.setListener(this);
    }

    /**
     * Title and prices are drawn from the OfferItem before any details load. The sections
     * controller gets this fragment as its OfferCallbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View viewRoot = inflater.inflate(R.layout.fragment_offer, container, false);
        final ScrollFriendlySwipeRefreshLayout refreshLayout = (ScrollFriendlySwipeRefreshLayout) viewRoot.findViewById(R.id.swipe_refresh_layout);

        swipeRefresh = ScrollFriendlySwipeRefreshLayout.applyColors(refreshLayout);
        swipeRefresh.setOnRefreshListener(new OfferRefreshListener(this));

        // Hands the current activity to the loader and the watch action each time the view is
        // rebuilt.
        offerLoader.setActivity(activity);
        watchController.setActivity(activity);

        scrollView = (ParallaxScrollView) viewRoot.findViewById(R.id.offerScrollView);

        offerDetailsView = new OfferSectionsController(
			scrollView.findViewById(R.id.offerContent),
			new SectionRegistry(),
			this
		);

		offerDetailsView.updateTitleAndPrice(offerData.getName(), offerData.getPrice(), offerData.getBasePrice());
		buttonBar = (ButtonBarLayout) viewRoot.findViewById(R.id.button_bar);
		buttonBar.setListener(this);

		// Applies the saved or restored offset, which is 0 on a first creation.
		restoreScrollOffset();

		return viewRoot;
    }

    /**
     * Drops only the view references; the loader and watch action live on until onDestroy. The
     * button bar is released before its reference is cleared.
     */
    @Override
    public void onDestroyView() {
		swipeRefresh = null;
		scrollView = null;
		offerDetailsView = null;
		buttonBar.release();
		buttonBar = null;

		super.onDestroyView();
    }

    /**
     * Removing all queued messages keeps a pending OfferReloadTask from running after destruction.
     * Nulling handler makes onDetailsReady ignore late results. Listeners are detached before
     * their references are dropped.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        handler = null;
        offerData = null;
        offerDetails = null;
        user = null;

		watchController.setListener(null);
		watchController = null;

		offerLoader.setListener((OfferDetailsListener) null);
		offerLoader = null;
        
        super.onDestroy();
    }

    /**
     * Reads the live scroll position first so the stored offset is current. The keys must match
     * those read in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        saveScrollOffset();
        
        outState.putSerializable("showOfferData", offerData);
        outState.putSerializable("state_offerDetails", offerDetails);
        outState.putSerializable("state_user", user);
        outState.putInt("state_scrollOffset", scrollOffset);
    }

	// start region listener
    @Override
    public final void onDetailsReady(OfferDetails offerDetails) {
        // Runs only while handler exists, that is, before onDestroy. The scroll position is saved
        // before rebinding and reapplied after it. bindOfferDetails sets watchState with a login
        // check, but the line below then resets it from isWatched alone, counting null as not
        // watched.
        if (handler != null) {
			setOfferDetails(offerDetails);
			saveScrollOffset();
			bindOfferDetails();
			restoreScrollOffset();

			watchState = Boolean.TRUE.equals(this.offerDetails.isWatched()) ?
					ObserveState.STATE_ADDED : ObserveState.STATE_REMOVED;

			setWatchState(watchState);
			// Leaves the spinner on if the watch action is still running.
			hideRefreshing();

			AnalyticsManager.getInstance().setTuneUserId(offerDetails.getId());
		}
    }

	@Override
	public final void onLoadFailed() {
		// Only stops the spinner; nothing shown is cleared.
		hideRefreshing();
	}

    @Override
    public final void onUserLoaded(User user) {
        // Kept in a field so onSaveInstanceState can store it. bindUser draws it only while the
        // fragment is attached.
        this.user = user;
        bindUser();
    }

    @Override
    public final void onRetry() {
        // Closes the overlay through the host when one is attached. Only when the fragment was
        // opened with a "_uri" argument does it also start the app's launch activity.
        if (host != null) {
            host.closeOverlay();
        }

        final Activity parentActivity = getActivity();
        if (parentActivity != null && hasUriArgument()) {
            final Intent restartIntent = parentActivity.getPackageManager().getLaunchIntentForPackage(parentActivity.getPackageName());
            startActivity(restartIntent);
        }
    }

    public final boolean hasUriArgument() {
        // True only when arguments exist and hold a non-null "_uri" parcelable.
        return getArguments() != null && getArguments().getParcelable("_uri") != null;
    }

    @Override
    public final void onOfferError(String errorMessage) {

    }

    @Override
    public final void onBuyNowClicked() {
        // Reads quantity and variant from the sections. If the variant picker throws, the purchase
        // screen is not opened; a toast shows and the page moves to the variants section instead.
        try {
            final Integer quantity = offerDetailsView.getQuantity();
            final Variant variant = offerDetailsView.getVariant();

            offerNavigator.openOfferDetailsWithQuantity(activity, offerDetails, quantity, variant);
        } catch (VariantPickerException error) {
            showVariantError(error);
        }
    }

    @Override
    public final void onBuyClicked() {
        // Same flow as onBuyNowClicked, but without a quantity.
        try {
            final Variant variant = offerDetailsView.getVariant();
            offerNavigator.openOfferDetailsForVariant(activity, offerDetails, variant);
        } catch (VariantPickerException error) {
            showVariantError(error);
        }
    }

    /**
     * The activity must implement OfferHost or the cast throws. The activity, context and
     * navigator fields are set here, before onCreate reads them.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        host = (OfferHost) activity;
        this.activity = getActivity();
        appContext = activity.getApplicationContext();
        navigator = ((ModuleProvider) activity.getApplication()).getModule(OfferNavigator.class);
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    /**
     * Three cases. With no details yet, a full load starts. With details but no user, the details
     * are bound and only the seller is fetched. With both present, as after restoring state, both
     * are bound without starting the loader.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lifecycleTracker = OfferLinkFactory.create(activity);

        if (offerDetails == null) {
            offerLoader.load();
        } else {
            if (user == null) {
                bindOfferDetails();
                offerLoader.loadSeller(offerDetails.getSeller().getId());
            } else {
                bindOfferDetails();
                if (user == null) {
                    offerLoader.loadSeller(offerDetails.getSeller().getId());
                } else {
                    bindUser();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the onStop call below.
        lifecycleTracker.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recommendation offers are tracked with the subtitle as the recommendation id and a UUID
        // from AppIdentifier. Every other list type is tracked as a plain screen view.
        // Registration is undone in onPause.
        if (OfferListType.RECOMMENDATION.equals(offerData.getListType())) {
            OfferTracker.trackRecommendation(
                    this,
                    RecommendationTrackValue.builder()
                            .setRecoId(offerData.getSubtitle())
                            .setUserHash(new AppIdentifier().getOrCreateUuid(getActivity()))
                            .build()
            );
        } else {
            OfferTracker.trackScreen(this);
        }

        TrackerBus.OFFER_FRAGMENT_INSTANCE.register(this);
    }

    @Override
    public void onStop() {
        lifecycleTracker.onStop();
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackerBus.OFFER_FRAGMENT_INSTANCE.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        final int itemId = item.getItemId();

        // ADDED unwatches. REMOVED watches only if more than 1 second is left, so a REMOVED offer
        // with secondsLeft 1, or a FINISHED one, does nothing yet still consumes the click.
        // offerDetails is non-null here because onCreateOptionsMenu enables this item only then.
        if (itemId == R.id.watchlist_add) {
            boolean isWatched = watchState == ObserveState.STATE_ADDED;
            boolean isWatchable = watchState == ObserveState.STATE_REMOVED && offerDetails.getSecondsLeft() > 1;

            if (isWatched) {
                watchController.unwatchOffer();
                OfferTracker.trackClick(this, TrackingPage.OBSERVE_DISABLE);
                showRefreshing();
            } else if (isWatchable) {
                watchController.watchOffer();
                OfferTracker.trackClick(this, TrackingPage.OBSERVE_ENABLE);
                showRefreshing();
            }

            handled = true;
        } else if (itemId == R.id.process_path_show) {
            handled = true;

            final Activity parent = this.activity;

            final CategoryBreadcrumbs breadcrumbs = offerDetails.getCategoryBreadcrumbs();
            final String offerId = offerDetails.getId();

            final Intent intent = new Intent(parent, CategoriesPathOverlayActivity.class);
            final StringBuilder dataUriBuilder = new StringBuilder(100);
            dataUriBuilder.append("pl.example://categoriesPath")
                    .append("?");

            intent.putExtra("categoryBreadcrumbs", breadcrumbs);
            intent.putExtra("offerId", offerId);
            intent.setData(Uri.parse(dataUriBuilder.toString()));

            parent.startActivity(intent);
        } else if (itemId == R.id.action_share_friend) {
            handled = true;

            final Activity parent = this.activity;
            final String offerUUID = offerData.getId();

            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");

            final String offerUrl = new StringBuilder(80)
                    .append(parent.getString(R.string.url_mobile_site))
                    .append("ShowItem2.php?item=")
                    .append(offerUUID)
                    .toString();

            intent.putExtra(android.content.Intent.EXTRA_TEXT, offerUrl);

            parent.startActivity(Intent.createChooser(intent, parent.getString(R.string.share_text)));
            OfferTracker.trackClick(this, TrackingPage.SHARE);
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Items are enabled only once offerDetails is set. setOfferDetails invalidates the menu, which
     * reruns this method.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.offer_menu, menu);

        final boolean optionsEnabled = offerDetails != null;

        final MenuItem watchlist = menu.findItem(R.id.watchlist_add);
        watchlist.setEnabled(optionsEnabled);

        final MenuItem processPath = menu.findItem(R.id.process_path_show);
        processPath.setEnabled(optionsEnabled);
    }

    @Override
    public final void onStateChanged(int state) {
        // A successful watch posts OfferReloadTask, which runs after this callback returns and
        // opens the offer list. The new state is applied in every case.
        if (ObserveState.STATE_ADDED == state) {
            handler.post(new OfferReloadTask(this));
        }
        setWatchState(state);
    }

    @Override
    public final void onFinished() {
        // Stops the spinner only if the loader is also idle.
        hideRefreshing();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        final MenuItem watchlist = menu.findItem(R.id.watchlist_add);

        if (watchlist != null) {
            final int drawable;
            final int title;

            // FINISHED and REMOVED both show the off icon and the observe title; ADDED or any
            // other value shows the on icon.
            if (watchState == ObserveState.STATE_FINISHED || watchState == ObserveState.STATE_REMOVED) {
                drawable = R.drawable.ic_watch_offer_off;
                title = R.string.observe;
            } else {
                drawable = R.drawable.ic_watch_offer_on;
                title = R.string.unobserve;
            }

            watchlist.setIcon(drawable);
            watchlist.setTitle(title);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

		// The watch action sees every result first. A result code of RESULT_OK or 22034 reloads
		// the details and shows the spinner. An OK result that carries the
		// AskSellerQuestionDialog.TAG flag opens OfferMessagePresenter for its item_id extra, the
		// same key showSellerShop sets.
		watchController.onActivityResult(resultCode, data);

		final boolean shouldRefreshList = resultCode == Activity.RESULT_OK || resultCode == 22034;

		if (shouldRefreshList) {
			offerLoader.load();
			showRefreshing();
		}

		if (data != null && data.getBooleanExtra(AskSellerQuestionDialog.TAG, false) && resultCode == Activity.RESULT_OK) {
			final String offerId = data.getStringExtra("item_id");
			new OfferMessagePresenter(activity, offerId).show();
		}
	}

	// region OfferCallbacks
    @Override
    public final void showSellerShop(String itemId) {
        // Logged-in users get OfferMessagePresenter at once. Otherwise the navigator opens the
        // route tagged AskSellerQuestionDialog.TAG with the item id, and onActivityResult handles
        // an OK result carrying that tag.
        if (LoginStateStore.getInstance().isLoggedIn()) {
            new OfferMessagePresenter(this.activity, itemId).show();
        } else {
            final Bundle bundle = new Bundle();
            bundle.putString("item_id", itemId);

            navigator.openOfferUrl(this.activity, AskSellerQuestionDialog.TAG, bundle);
        }
    }

    @Override
    public final void openGallery(View view, String itemId, List<UrlImageDescriptor> images, UrlImageDescriptor selectedImage, int selectedPosition) {
		// images must be an ArrayList, since it is cast for the parcelable extra. On Lollipop and
		// newer, the tapped view's transition name drives a shared element animation; older
		// versions start the gallery plainly.
		final Activity parent = this.activity;
		final Intent galleryIntent = new Intent(parent, ImageGalleryActivity.class)
			.putExtra("offer_id", itemId)
			.putParcelableArrayListExtra("images_urls", (ArrayList<UrlImageDescriptor>) images)
			.putExtra("position", selectedPosition)
			.putExtra("thumbImage", selectedImage);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		    final Bundle options = ActivityOptions.makeSceneTransitionAnimation(parent, view, view.getTransitionName()).toBundle();
			parent.startActivity(galleryIntent, options);
		} else {
			parent.startActivity(galleryIntent);
		}
    }

    @Override
    public final void showQuantityInfo(String itemId, QuantityType quantityType) {
        // Uses the activity's framework fragment manager, not the support one.
        final BidsDialogFragment dialog = BidsDialogFragment.newInstance(itemId, quantityType);
        dialog.show((this.activity).getFragmentManager(), BidsDialogFragment.TAG);
    }

	@Override
	public final void openFullDescription(String itemId, String description) {
		final Activity activity = this.activity;
		final Intent intent = new Intent(activity, UserDescriptionOverlayActivity.class);

		// The item id goes into the data URI as oid, so item 42 gives "?oid=42". It also goes into
		// the user_id extra beside the description.
		final StringBuilder intentUriBuidler = new StringBuilder(80)
			.append("pl.example://showDescription")
			.append("?oid").append("=").append(itemId);

		intent.setData(Uri.parse(intentUriBuidler.toString()));

		final Bundle bundle = new Bundle();
		bundle.putString("user_id", itemId);
		bundle.putString("description", description);
		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

    @Override
    public final void openSellerComments(String offerId, OfferSeller seller, CommentType type) {
        final UserCommentsFragment commentsFragment = UserCommentsFragment.newInstance(offerId, seller, type);
        commentsFragment.show((this.activity).getFragmentManager(), UserCommentsFragment.TAG);
    }

    @Override
    public final void openShipmentInfo(String offerId, Shipments shipments, Location location, PaymentsCollection payments) {
        // payments must be non-null, while location may be null; then no location key is set.
        // Account numbers are copied into an ArrayList because putStringArrayList takes only that
        // type.
        final Activity activity = this.activity;

        final Bundle arguments = new Bundle();
        arguments.putString("item_id", offerId);
        arguments.putSerializable("shipments", shipments);
        arguments.putBoolean("invoice_available", payments.isVatInvoice());
        arguments.putString("additional_info", shipments.getAdditionalInfo());
        arguments.putStringArrayList("account_numbers", new ArrayList<String>(payments.getAccountNumbers()));

        if (location != null) {
            arguments.putString("location", location.getCity());
        }

        final ShipmentFragment sellerFragment = new ShipmentFragment();
        sellerFragment.setArguments(arguments);
        sellerFragment.show(activity.getFragmentManager(), ShipmentFragment.TAG);
    }

    @Override
    public final void openSellerOffers(String sellerId, String sellerLogin, Category category) {
        // Looks up the navigator from the application at call time rather than using a field.
        final Application application = activity.getApplication();
        final ModuleProvider provider = (ModuleProvider) application;
        final OfferNavigator navigator = provider.getModule(OfferNavigator.class);

        navigator.openCategoryOffers(activity, sellerId, sellerLogin, category);
    }

    @Override
    public final void sendSellerMessage(String itemId, String sellerId) {
        final SellerPolicyFragment sellerFragment = SellerPolicyFragment.newInstance(itemId, sellerId);
        sellerFragment.show((this.activity).getFragmentManager(), SellerPolicyFragment.TAG);
    }
	// end region listener

	@Override
	public final void onPriceInfoClicked() {
		// A price info tap disables the button bar's buttons.
		buttonBar.disableButtons();
	}

	@Override
	@NonNull
    public final String getIdentifier() {
        // A constant page identifier for OfferTracker.
        return TrackingPage.OFFER_GENERAL.toString();
    }

	@Override
	public final String getOfferId() {
		// offerData is null after onDestroy, so this must be called before then.
		return offerData.getId();
	}

	@Override
	public final String getTrackingKey() {
		return TrackingTarget.OFFER.toString();
	}

    private void showRefreshing() {
		// Skips the call when the spinner is already showing.
		if (!swipeRefresh.isRefreshing()) {
			swipeRefresh.setRefreshing(true);
		}
    }

	private void hideRefreshing() {
		// Hides only when neither the watch action nor the loader runs and the fragment is
		// attached and not being removed. If a watch finishes while details still load, the
		// spinner stays until onDetailsReady.
		final boolean isBusy = watchController.isRunning() || offerLoader.isRunning();
		final boolean shouldHide = !isBusy && isAdded() && !isRemoving();

		if (shouldHide) {
			swipeRefresh.setRefreshing(false);
		}
	}

    private void setWatchState(int state) {
        // offerDetails must be non-null here. FINISHED leaves the watched flag as it is; ADDED
        // sets it true and REMOVED false, so saved state keeps the watch status.
        watchState = state;

        if (state != ObserveState.STATE_FINISHED) {
            offerDetails.setIsWatched(state == ObserveState.STATE_ADDED);
        }

        if (activity != null) {
            activity.supportInvalidateOptionsMenu();
        }

        hideRefreshing();
    }

    private void bindUser() {
        // Skips binding once the fragment is detached or being removed.
        if (isAdded() && !isRemoving()) {
            offerDetailsView.bindUser(user);
        }
    }

    private void bindOfferDetails() {
        if (isAdded() && !isRemoving()) {
            // Gives lifecycleTracker the offer id and name before the sections and buttons are
            // bound.
            lifecycleTracker.fetchOffer(offerDetails.getId(), offerDetails.getName());

            offerDetailsView.bindDetails(offerDetails);
            buttonBar.updateButtons(offerDetails);

            final LoginStateStore store = LoginStateStore.getInstance();
            final boolean isWatched = offerDetails.isWatched() != null && offerDetails.isWatched();

            // ADDED only if the watched flag is true and the user is logged in; a null flag counts
            // as false.
            watchState = isWatched && store.isLoggedIn() ? ObserveState.STATE_ADDED : ObserveState.STATE_REMOVED;

            activity.supportInvalidateOptionsMenu();
        }
    }

    private void saveScrollOffset() {
        if (scrollView != null) {
            // Falls back to 0 when there is no view, as when state is saved after onDestroyView.
            scrollOffset = scrollView.getScrollY();
        } else {
            scrollOffset = 0;
        }
    }

    private void restoreScrollOffset() {
        if (isAdded() && !isRemoving()) {
            // Scrolls only while the fragment is attached and not being removed.
            ViewCollapser.scrollViewTo(scrollView, scrollOffset);
        }
    }

    private void showVariantError(VariantPickerException error) {
        // Shows the picker's message, then scrolls the page to VariantsSection through the
        // sections controller.
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        offerDetailsView.scrollToBottom(VariantsSection.class, scrollView);
    }
}
