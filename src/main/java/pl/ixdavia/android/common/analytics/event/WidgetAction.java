package pl.ixdavia.android.common.analytics.event;

/**
 * What the user did with an app widget; its action is the tracked event action.
 */
public interface WidgetAction {

  String getAction();
}
