/*
 * Lists the My Allegro pages, each tied to one PageAction. open chooses between showing the page
 * inside the host and launching it as a separate screen, and the actions use addFragment to hand
 * their fragments to the host.
 */
package pl.ixdavia.my;

import android.support.v4.app.Fragment;

import pl.ixdavia.android.common.base.BooleanResources;

public enum MyAllegroPage {

    WATCHED_ACTIVE(new WatchedActiveAction()),
    WATCHED_FINISHED(new WatchedFinishedAction()),
    BIDS_ACTIVE(new BidsActiveAction()),
    BOUGHT(new BoughtAction()),
    BIDS_LOST(new BidsLostAction()),
    SALE_ACTIVE(new SaleActiveAction()),
    SALE_SOLD(new SaleSoldAction()),
    SALE_LOST(new SaleLostAction()),
    COUPONS(new CouponsAction()),
    PAYMENTS_LIST(new PaymentsListAction()),
    BILLING(new BillingAction()),
    WAITING_FEEDBACKS(new WaitingFeedbacksAction()),
    MY_COMMENTS(new MyCommentsAction()),
    COMMENTS_RECEIVED(new CommentsReceivedAction()),
    COMMENTS_GIVEN(new CommentsGivenAction()),
    /**
     * Backed by NoneAction, so opening NONE changes nothing.
     */
    NONE(new NoneAction());

    private PageAction action;

    MyAllegroPage(final PageAction action) {
        this.action = action;
    }

    public final void open(final MyAllegroHost page) {
        BooleanResources res = new BooleanResources();
        
        // When isCryEnabled is true for the host activity the page goes into the host; when it is
        // false the action launches its own screen.
        boolean isDualPane = res.isCryEnabled(page.getActivity());
        if (isDualPane) {
            action.showPage(page);
        } else {
            action.launch(page);
        }
    }

    static void addFragment(final MyAllegroHost activity, final Fragment fragment, final String tag) {
        // The tag becomes the name the host passes to its pane controller.
        activity.showFragment(fragment, tag);
    }
}
