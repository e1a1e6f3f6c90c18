/*
 * Lists the key strings used in Tag Manager data-layer maps, each returned by getName.
 * DataLayerQueue nulls every key listed here after each send, so a new constant is reset
 * automatically.
 */
package pl.ixdavia.android.common.analytics;

public enum DataLayerKey {

  GTM_EVENT("event"),
  SCREEN_NAME("screenName"),
  HEAD_NAVIGATION("headNavigation"),
  ID_CATEGORY("idCategory"),
  NAME_CATEGORY("nameCategory"),
  LEVEL_CATEGORY("levelCategory"),
  ID_USER("idUser"),
  QUERY("searchTerm"),
  ID_ITEM("idItem"),
  PRICE("price"),
  TRANSACTION_ID("transactionId"),
  GA_EVENT_NAME("gaEventName");

  DataLayerKey(final String name) {
    this.name = name;
  }

  public final String getName() {
    return name;
  }

  private String name;
}
