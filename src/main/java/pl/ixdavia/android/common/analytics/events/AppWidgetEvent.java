package pl.ixdavia.android.common.analytics.events;

import java.util.Locale;

import pl.ixdavia.android.common.analytics.event.WidgetAction;

public enum AppWidgetEvent implements WidgetAction {
  USER_ADDED_SEARCH_WIDGET,
  USER_REMOVED_SEARCH_WIDGET,
  USER_CLICK_SEARCH,
  USER_CLICK_VOICE;

  @Override
  public String getAction() {
    return name().toLowerCase(Locale.US);
  }
}
