/*
 * Actions on the search and offer widgets, each tracked by getAction as its name lower-cased in
 * the US locale, e.g. USER_CLICK_VOICE gives "user_click_voice".
 */
package pl.ixdavia.android.common.analytics.events;

import java.util.Locale;

import pl.ixdavia.android.common.analytics.event.WidgetAction;

public enum AppWidgetEvent implements WidgetAction {
  USER_ADDED_SEARCH_WIDGET,
  USER_REMOVED_SEARCH_WIDGET,
  USER_CLICK_SEARCH,
  USER_CLICK_VOICE,
  USER_CLICK,
  USER_ADDED_SINGLE_OFFER_WIDGET,
  USER_ADDED_MULTIPLE_OFFERS_WIDGET,
  USER_REMOVED_SINGLE_OFFER_WIDGET,
  USER_REMOVED_MULTIPLE_OFFERS_WIDGET,
  USER_RESIZED_SINGLE_OFFER_TO_MULTIPLE_OFFERS,
  USER_RESIZED_MULTIPLE_OFFERS_TO_SINGLE_OFFER;

  @Override
  public String getAction() {
    return name().toLowerCase(Locale.US);
  }
}
