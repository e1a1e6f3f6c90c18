/*
 * Every call becomes one debug log line formed as the analytics code, the measure name and the
 * details, separated by spaces. The screen, event and click calls use the event's toString() as
 * details, while flush and session have empty details. The purchase, basket, product and listing
 * methods format their own arguments into the details.
 */
package pl.ixdavia.android.common.analytics.mat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import pl.ixdavia.android.common.analytics.Tracker;
import pl.ixdavia.android.common.analytics.TrackerConfig;
import pl.ixdavia.android.common.analytics.event.AnalyticsEvent;

/**
 * The TUNE (MobileAppTracking) tracker. The TUNE service is not part of this build, so each
 * measured event is written to the log under the analytics code instead of being sent.
 */
public final class MatTracker implements Tracker {

  private static final String TAG = "MatTracker";

  private final String analyticsCode;

  public MatTracker(final Context context, final TrackerConfig config) {
    // The code is captured once at construction, and each log line carries that captured value.
    this.analyticsCode = config.getAnalyticsCode();
  }

  @Override
  public void sendScreen(final AnalyticsEvent event) {
    measure("screen", event.toString());
  }

  @Override
  public void sendEvent(final AnalyticsEvent event) {
    measure("event", event.toString());
  }

  @Override
  public void sendClick(final AnalyticsEvent event) {
    measure("click", event.toString());
  }

  @Override
  public void flush() {
    // Empty details leave a trailing space, so the line reads "<code> flush ".
    measure("flush", "");
  }

  public void trackPurchase(final String snrc, final double itemPrice, final int quantity, final String itemId) {
    measure("purchase", "snrc=" + snrc + ", price=" + itemPrice + ", quantity=" + quantity + ", item=" + itemId);
  }

  public void trackViewBasket(final String reference, final double itemId, final int snrc) {
    measure("view_basket", "reference=" + reference + ", item=" + itemId + ", snrc=" + snrc);
  }

  public void trackSession() {
    measure("session", "");
  }

  public void trackViewProduct(final String id) {
    measure("view_product", id);
  }

  public void trackViewListing(final String[] attributes) {
    // Arrays.toString gives "[a, b]" for two attributes and "null" for a null array.
    measure("view_listing", Arrays.toString(attributes));
  }

  private void measure(final String name, final String details) {
    // Log.d writes at debug level under the tag "MatTracker".
    Log.d(TAG, analyticsCode + " " + name + " " + details);
  }
}
