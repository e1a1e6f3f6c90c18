/*
 * Two enums hold the tracked click labels and flow-step labels, and each enum's getMessage turns a
 * constant's name into the tracked string. The ActionLabel and FlowEventLabel interfaces in the
 * event package hold constants that point at values of these same enums, so callers using either
 * path get one object and one message. The static builder() hands out a tracker hit builder from
 * TrackEvent.
 */
package pl.ixdavia.android.common.analytics;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.TrackEventBuilder;

import java.util.Locale;

/**
 * The labels of tracked clicks and flow steps.
 */
public final class AnalyticsEvents {

  /**
   * These top-level constants are the enum values themselves, not copies, so == comparisons
   * against AnalyticsEvents.ActionLabel values hold.
   */
  public static final ActionLabel APPLY_FILTERS = ActionLabel.APPLY_FILTERS;

  public static final ActionLabel CLEAR_FILTERS = ActionLabel.CLEAR_FILTERS;

  public static final ActionLabel FILTER_LISTING_BY_CATEGORY = ActionLabel.FILTER_LISTING_BY_CATEGORY;

  /**
   * Private so that this holder of constants and the builder factory cannot be instantiated.
   */
  private AnalyticsEvents() {
  }

  /** A builder of a tracker hit. */
  public static TrackEventBuilder builder() {
    return TrackEvent.hitBuilder();
  }

  /**
   * Reordering constants changes ordinal() and the order of values(), but not the sent messages,
   * which come only from name(); renaming a constant changes the tracked string.
   */
  public enum ActionLabel implements pl.ixdavia.android.common.analytics.event.ActionLabel {
    ADDING_CARD_ENCOURAGEMENT_APPROVED,
    ADDING_CARD_ENCOURAGEMENT_DENIED,
    ADD_OBSERVED,
    ALL_CATEGORIES_FOR_BARGAIN_OFFERS_SELECTED,
    BID,
    BUY_NOW,
    CAMERA_NO_PHOTO,
    CANCEL_BUY_NOW_SUMMARY,
    CANCEL_CONTEST,
    CANCEL_PAYMENT,
    COUPON_DIALOG_DISMISSED_WITH_OK,
    DENY_RATING,
    EDIT_SUGGESTION,
    FILTER_LISTING_BY_CATEGORY,
    GENERATE_COUPON,
    GENERATE_COUPON_WITH_EMPTY_CODE,
    GIVE_COMMENT,
    LANDING_PAGE_FROM_COUPON_DIALOG,
    LOGIN_BUTTON,
    LOGOUT,
    MAIN_SCREEN_ALL_CATEGORY,
    MAIN_SCREEN_CATEGORY,
    MA_COUPON_CLICK,
    NONE,
    PAYMENT_FORM_COUPON_CLICK,
    PAYMENT_FORM_DEFAULT_COUPON_DESELECTED,
    PAYMENT_FORM_DISCOUNT_CLICK,
    PAYMENT_FORM_NO_COUPONS_LABEL_CLICK,
    PAYMENT_FORM_PAY_CLICK,
    PAYMENT_FORM_SELECT_COUPON_NO,
    PAYMENT_FORM_SELECT_COUPON_YES,
    RATE_APP,
    ROOT_WARNING_DISMISSED,
    SAMSUNG_S5_UPDATED_DISMISSED,
    SAVE_CARD,
    SEARCH_BY_HISTORY,
    SEARCH_BY_SUGGESTION,
    SEARCH_BY_TEXT,
    SEARCH_IN_DESCRIPTION,
    SEARCH_WITH_CATEGORY,
    SEND_CONTEST,
    SHOW_BARGAINS_CATEGORY_SELECTION_DIALOG,
    SHOW_FILTERS,
    SHOW_FULL_DESCRIPTION,
    SHOW_SORT,
    SHOW_SUBCATEGORIES,
    USER_CATEGORIES_FOR_BARGAIN_OFFERS_SELECTED,
    APPLY_FILTERS,
    CLEAR_FILTERS;

    /**
     * The tracked action: the constant's name in lower case ("RATE_APP" gives "rate_app").
     */
    @Override
    public String getMessage() {
      return name().toLowerCase(Locale.US);
    }
  }

  /**
   * Flow steps use the same name-to-message rule as click labels, but their own type, so the two
   * sets cannot be mixed where a FlowEventLabel is expected.
   */
  public enum FlowEventLabel implements pl.ixdavia.android.common.analytics.event.FlowEventLabel {
    CANCEL_SAVING_CARD,
    COUPON_GENERATED,
    CVV_WARNING,
    FILTERS,
    GCM_REMINDER_DISMISSED,
    GCM_REMINDER_TURNED_ON,
    PAYMENT_FORM_SELECT_COUPON_DIALOG,
    PICKUP_POINT_DETAILS_CLOSED_BY_BACK_BUTTON,
    PICKUP_POINT_DETAILS_CLOSED_BY_CLICK_ON_MAP,
    PICKUP_POINT_DETAILS_COLLAPSE,
    PICKUP_POINT_DETAILS_EXPAND,
    PICKUP_POINT_LOADING_ERROR,
    PICKUP_POINT_MAP_LOADING_ERROR,
    PICKUP_POINT_SELECTED,
    PICKUP_POINT_SHIPMENTS_SWITCHED,
    ROOTED_DEVICE,
    SAMSUNG_S5_UPDATE_REQUIRED,
    SELECTED_COUPON,
    /**
     * A Java identifier cannot start with a digit, hence the leading underscore; the message keeps
     * it, giving "_3ds_warning".
     */
    _3DS_WARNING;

    /**
     * The tracked action: the constant's name in lower case ("RATE_APP" gives "rate_app").
     */
    @Override
    public String getMessage() {
      // For example, CVV_WARNING is tracked as "cvv_warning", independent of the device locale.
      return name().toLowerCase(Locale.US);
    }
  }
}
