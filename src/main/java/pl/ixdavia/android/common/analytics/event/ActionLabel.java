/*
 * Interface for the label of a clicked element. AnalyticsEvents.ActionLabel and ClickEvent
 * implement it, and a caller passes any implementation where a click label is needed. The
 * constants below are shortcuts to enum values so that callers can name a label through the
 * interface type alone.
 */
package pl.ixdavia.android.common.analytics.event;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;

/**
 * A clicked element's label; its message is the tracked action.
 */
public interface ActionLabel {

  /**
   * Interface fields are implicitly public static final, and each is the very enum instance it
   * names. Only a subset of the enum is aliased, so a label such as RATE_APP or SAVE_CARD must be
   * reached through AnalyticsEvents.ActionLabel.
   */
  ActionLabel ADD_OBSERVED = AnalyticsEvents.ActionLabel.ADD_OBSERVED;
  ActionLabel BID = AnalyticsEvents.ActionLabel.BID;
  ActionLabel BUY_NOW = AnalyticsEvents.ActionLabel.BUY_NOW;
  ActionLabel CAMERA_NO_PHOTO = AnalyticsEvents.ActionLabel.CAMERA_NO_PHOTO;
  ActionLabel CANCEL_BUY_NOW_SUMMARY = AnalyticsEvents.ActionLabel.CANCEL_BUY_NOW_SUMMARY;
  ActionLabel CANCEL_CONTEST = AnalyticsEvents.ActionLabel.CANCEL_CONTEST;
  ActionLabel EDIT_SUGGESTION = AnalyticsEvents.ActionLabel.EDIT_SUGGESTION;
  ActionLabel FILTER_LISTING_BY_CATEGORY = AnalyticsEvents.ActionLabel.FILTER_LISTING_BY_CATEGORY;
  ActionLabel GENERATE_COUPON = AnalyticsEvents.ActionLabel.GENERATE_COUPON;
  ActionLabel GENERATE_COUPON_WITH_EMPTY_CODE = AnalyticsEvents.ActionLabel.GENERATE_COUPON_WITH_EMPTY_CODE;
  ActionLabel LOGIN_BUTTON = AnalyticsEvents.ActionLabel.LOGIN_BUTTON;
  ActionLabel LOGOUT = AnalyticsEvents.ActionLabel.LOGOUT;
  ActionLabel MA_COUPON_CLICK = AnalyticsEvents.ActionLabel.MA_COUPON_CLICK;
  ActionLabel PAYMENT_FORM_NO_COUPONS_LABEL_CLICK = AnalyticsEvents.ActionLabel.PAYMENT_FORM_NO_COUPONS_LABEL_CLICK;
  ActionLabel PAYMENT_FORM_PAY_CLICK = AnalyticsEvents.ActionLabel.PAYMENT_FORM_PAY_CLICK;
  ActionLabel PAYMENT_FORM_SELECT_COUPON_NO = AnalyticsEvents.ActionLabel.PAYMENT_FORM_SELECT_COUPON_NO;
  ActionLabel PAYMENT_FORM_SELECT_COUPON_YES = AnalyticsEvents.ActionLabel.PAYMENT_FORM_SELECT_COUPON_YES;
  ActionLabel SEARCH_BY_HISTORY = AnalyticsEvents.ActionLabel.SEARCH_BY_HISTORY;
  ActionLabel SEARCH_BY_SUGGESTION = AnalyticsEvents.ActionLabel.SEARCH_BY_SUGGESTION;
  ActionLabel SEARCH_BY_TEXT = AnalyticsEvents.ActionLabel.SEARCH_BY_TEXT;
  ActionLabel SEARCH_IN_DESCRIPTION = AnalyticsEvents.ActionLabel.SEARCH_IN_DESCRIPTION;
  ActionLabel SEND_CONTEST = AnalyticsEvents.ActionLabel.SEND_CONTEST;
  ActionLabel SHOW_FILTERS = AnalyticsEvents.ActionLabel.SHOW_FILTERS;
  ActionLabel SHOW_SORT = AnalyticsEvents.ActionLabel.SHOW_SORT;
  ActionLabel SHOW_SUBCATEGORIES = AnalyticsEvents.ActionLabel.SHOW_SUBCATEGORIES;

  /**
   * Every shown implementation returns its constant's name lower-cased in the US locale; for
   * example, ClickEvent.FACTORY_RESET gives "factory_reset".
   */
  String getMessage();
}
