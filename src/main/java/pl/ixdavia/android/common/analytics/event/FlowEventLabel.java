/*
 * Interface for a step of a flow. AnalyticsEvents.FlowEventLabel and EventType implement it, and
 * the constants below alias enum values so that steps can be named through the interface type.
 */
package pl.ixdavia.android.common.analytics.event;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;

/**
 * A step of a flow (payment, pickup points, ...); its message is the tracked action.
 */
public interface FlowEventLabel {

  /**
   * Only a subset is aliased: CANCEL_SAVING_CARD, GCM_REMINDER_DISMISSED and several others exist
   * only on AnalyticsEvents.FlowEventLabel.
   */
  FlowEventLabel COUPON_GENERATED = AnalyticsEvents.FlowEventLabel.COUPON_GENERATED;
  FlowEventLabel CVV_WARNING = AnalyticsEvents.FlowEventLabel.CVV_WARNING;
  FlowEventLabel FILTERS = AnalyticsEvents.FlowEventLabel.FILTERS;
  FlowEventLabel PAYMENT_FORM_SELECT_COUPON_DIALOG = AnalyticsEvents.FlowEventLabel.PAYMENT_FORM_SELECT_COUPON_DIALOG;
  FlowEventLabel PICKUP_POINT_DETAILS_CLOSED_BY_BACK_BUTTON = AnalyticsEvents.FlowEventLabel.PICKUP_POINT_DETAILS_CLOSED_BY_BACK_BUTTON;
  FlowEventLabel PICKUP_POINT_DETAILS_CLOSED_BY_CLICK_ON_MAP = AnalyticsEvents.FlowEventLabel.PICKUP_POINT_DETAILS_CLOSED_BY_CLICK_ON_MAP;
  FlowEventLabel PICKUP_POINT_DETAILS_COLLAPSE = AnalyticsEvents.FlowEventLabel.PICKUP_POINT_DETAILS_COLLAPSE;
  FlowEventLabel PICKUP_POINT_DETAILS_EXPAND = AnalyticsEvents.FlowEventLabel.PICKUP_POINT_DETAILS_EXPAND;
  FlowEventLabel PICKUP_POINT_LOADING_ERROR = AnalyticsEvents.FlowEventLabel.PICKUP_POINT_LOADING_ERROR;
  FlowEventLabel PICKUP_POINT_SELECTED = AnalyticsEvents.FlowEventLabel.PICKUP_POINT_SELECTED;
  FlowEventLabel PICKUP_POINT_SHIPMENTS_SWITCHED = AnalyticsEvents.FlowEventLabel.PICKUP_POINT_SHIPMENTS_SWITCHED;
  FlowEventLabel ROOTED_DEVICE = AnalyticsEvents.FlowEventLabel.ROOTED_DEVICE;
  FlowEventLabel SELECTED_COUPON = AnalyticsEvents.FlowEventLabel.SELECTED_COUPON;
  /**
   * Tracked as "_3ds_warning"; the underscore is there because an identifier cannot begin with a
   * digit.
   */
  FlowEventLabel _3DS_WARNING = AnalyticsEvents.FlowEventLabel._3DS_WARNING;

  /**
   * Shown implementations lower-case the constant name in the US locale, e.g. EventType.BUY_NOW
   * gives "buy_now".
   */
  String getMessage();
}
