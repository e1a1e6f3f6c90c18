package pl.ixdavia.comm.webapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;

/**
 * An offer as the widgets keep it: prices, number of offers, time left and thumbnail.
 */
public class ListingItem implements Serializable {

  private final String id;
  private final String name;
  private final Prices prices;
  private final Offers offers;
  private final long endTime;
  private final long endingTime;
  private final boolean allegroStandard;
  private final URL thumbnail;

  public ListingItem(String id, String name, float buyNowPrice, float price, int offersCount, long endTime,
      long endingTime, boolean allegroStandard, URL thumbnail) {
    this.id = id;
    this.name = name;
    this.prices = new Prices(price, buyNowPrice);
    this.offers = new Offers(offersCount);
    this.endTime = endTime;
    this.endingTime = endingTime;
    this.allegroStandard = allegroStandard;
    this.thumbnail = thumbnail;
  }

  public final String getId() {
    return id;
  }

  public final String getName() {
    return name;
  }

  public final Prices getPrices() {
    return prices;
  }

  public final Offers getOffers() {
    return offers;
  }

  public final int getCount() {
    return offers.getCount();
  }

  public final long getEndTime() {
    return endTime;
  }

  public final boolean isAllegroStandard() {
    return allegroStandard;
  }

  public final long getEndingTime() {
    return endingTime;
  }

  public final URL getThumbnailUrl() {
    return thumbnail;
  }

  /**
   * The thumbnail picture downloaded from its address (blocking); null when there is none or it
   * cannot be loaded.
   */
  public final Bitmap getThumbnail() {
    if (thumbnail == null) {
      return null;
    }
    try (InputStream in = thumbnail.openStream()) {
      return BitmapFactory.decodeStream(in);
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * The current price and the buy-now price; 0 means none.
   */
  public static final class Prices implements Serializable {
    private final Float price;
    private final Float buyNowPrice;

    Prices(float price, float buyNowPrice) {
      this.price = price;
      this.buyNowPrice = buyNowPrice;
    }

    public Float getPrice() {
      return price;
    }

    public Float getBuyNowPrice() {
      return buyNowPrice;
    }
  }

  /**
   * How many offers stand behind the item.
   */
  public static final class Offers implements Serializable {
    private final int count;

    Offers(int count) {
      this.count = count;
    }

    public int getCount() {
      return count;
    }
  }
}
