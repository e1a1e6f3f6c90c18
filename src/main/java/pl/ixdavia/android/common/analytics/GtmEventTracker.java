/*
 * Builds Tag Manager data-layer maps for item views, purchase confirmations and login clicks. It
 * hands them to a DataLayerQueue, which holds them until the container is open. All keys come from
 * DataLayerKey, so the queue's reset push clears them after each event.
 */
package pl.ixdavia.android.common.analytics;

import android.content.Context;

import com.google.tagmanager.DataLayer;

import java.util.Map;

import pl.ixdavia.android.common.analytics.event.ActionLabel;

/**
 * Google Tag Manager events tracking.
 */
public final class GtmEventTracker {

  private DataLayerQueue container;

  public GtmEventTracker(final Context context) {


    container = new DataLayerQueue(context, "GTM-XXXXXXX");
  }

  public final void trackItemView(
      final String itemId, final String headId, final String categoryId, final String screenName, final Double price) {
    // mapOf takes alternating key and value arguments. The price goes in as text, so 9.5 becomes
    // "9.5" and a null price becomes "null".
    final Map<Object, Object> eventData = DataLayer.mapOf(
        DataLayerKey.GTM_EVENT.getName(), "openScreen",
        DataLayerKey.SCREEN_NAME.getName(), "detail",
        DataLayerKey.HEAD_NAVIGATION.getName(), headId,
        DataLayerKey.ID_ITEM.getName(), itemId,
        DataLayerKey.ID_CATEGORY.getName(), categoryId,
        DataLayerKey.NAME_CATEGORY.getName(), screenName,
        DataLayerKey.PRICE.getName(), String.valueOf(price)
        );
    container.push(eventData);
  }

  public final void trackPurchaseConfirmation(
      final String id, final String headId, final String catId, final Double price) {
    // Has the same screen-event shape as trackItemView, with a fixed screen name and the
    // transaction id. headId is stored under the item key.
    final Map<Object, Object> eventData = DataLayer.mapOf(
        DataLayerKey.GTM_EVENT.getName(), "openScreen",
        DataLayerKey.SCREEN_NAME.getName(), "PurchaseConfirmation",
        DataLayerKey.TRANSACTION_ID.getName(), id,
        DataLayerKey.ID_ITEM.getName(), headId,
        DataLayerKey.ID_CATEGORY.getName(), catId,
        DataLayerKey.PRICE.getName(), String.valueOf(price)
        );
    container.push(eventData);
  }

  public final void trackLoginClick() {
    final String eventName = ActionLabel.LOGIN_BUTTON.getMessage();

    // Sent as the event "gaEvent", with the event name taken from the login button's action-label
    // message.
    final Map<Object, Object> eventData = DataLayer.mapOf(
        DataLayerKey.GTM_EVENT.getName(), "gaEvent",
        DataLayerKey.GA_EVENT_NAME.getName(), eventName
    );
    container.push(eventData);
  }

}
