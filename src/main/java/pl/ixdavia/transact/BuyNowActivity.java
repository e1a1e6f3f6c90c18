/*
 * Hosts the buy-now screen. It reads offer, price, seller, thumbnail and shipment details from an
 * intent whose data URI has authority "buyNow", and serves them to a BuyNowFragment through the
 * BuyNowHost getters. Intents without a data URI are sent to SearchHelper as search queries.
 * Login, back-key, search and pause/resume handling go through an ActivityDelegate, and start/stop
 * report to analytics. The fields always hold the values of the latest handled "buyNow" intent.
 */
package pl.ixdavia.transact;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.ShipmentOptionsExtra;
import pl.ixdavia.common.Thumbnail;
import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class BuyNowActivity extends FragmentActivity implements BuyNowHost
{
  private Handler mHandler;
  private String dataPath;
  private String offerName;
  private String cid;
  private Double buyNowPrice;
  private Double bidPrice;
  private long sellerId;
  private String sellerName;
  private Thumbnail thumbnail;
  private ShipmentOptionsExtra shipmentOptions;
  private BuyNowFragment buyNowFragment;
  private ActivityDelegate helper;
  private String authority;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.default_fragment_container);

    helper = new ActivityHelperImpl(this, 0, 1);
    helper.setUp();

    mHandler = new Handler();

    handleIntent(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    setIntent(intent);
    handleIntent(intent);
  }

  private void handleIntent(Intent intent)
  {
    Uri uri = intent.getData();
    if (uri != null)
    {
      authority = uri.getAuthority();

      // The data URI must carry an authority. Only "buyNow" is acted on, and any other authority
      // leaves the fields unchanged.
      if (authority.equals("buyNow"))
      {
        dataPath = SearchHelper.getDataPath(uri);
        // buyNowPrice, bidPrice and sellerId must be present and numeric, or parsing throws.
        // sellerName and cid stay null when absent, as do thumbnail and shipmentOptions when their
        // extras are missing.
        buyNowPrice = Double.valueOf(uri.getQueryParameter("buyNowPrice"));
        bidPrice = Double.valueOf(uri.getQueryParameter("bidPrice"));
        offerName = intent.getStringExtra("offerName");
        sellerId = Long.parseLong(uri.getQueryParameter("sellerId"));
        sellerName = uri.getQueryParameter("sellerName");
        thumbnail = (Thumbnail)intent.getSerializableExtra("thumbnail");
        shipmentOptions = (ShipmentOptionsExtra)intent.getSerializableExtra("shipmentOptions");
        cid = uri.getQueryParameter("cid");

        // Each handled "buyNow" intent replaces the BuyNowFragment in the container, including a
        // restored one and one that arrives through onNewIntent.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        buyNowFragment = new BuyNowFragment();
        fragmentTransaction.replace(R.id.fragment_container, buyNowFragment);

        fragmentTransaction.commit();
      }
    }
    else if (Intent.ACTION_SEARCH.equals(intent.getAction()))
    {
      // send query from search box
      SearchHelper.search(this, intent.getStringExtra(SearchManager.QUERY));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 0 with RESULT_OK reports a completed login to the delegate's listener. Request
    // code 1 with RESULT_OK passes the returned data to an image search handler.
    if (requestCode == 0 && resultCode == RESULT_OK)
    {
      helper.getLoginListener().onLoginStateChanged(LoginState.LOGGED_IN);
    }
    else if (requestCode == 1 && resultCode == RESULT_OK)
    {
      new ImageSearchHandler(this, mHandler, false).handleResult(data, false);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only the first back press, not its auto-repeats, is offered to the delegate. When the
    // delegate declines, normal back handling runs.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
    {
      if (helper.onKeyDown(keyCode, event))
      {
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onSearchRequested()
  {
    helper.onSearchRequested();
    SearchHelper.showSearch(this);
    return true;
  }

  @Override
  protected void onPause()
  {
    helper.onPause();

    super.onPause();
  }

  @Override
  protected void onResume()
  {
    helper.onResume();

    super.onResume();
    AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    Analytics.getInstance();
    Analytics.stopTracking();
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    Analytics.getInstance().trackPageView(this, "/BuyNow");
  }

  @Override
  public final Handler getHandler()
  {
    return mHandler;
  }

  @Override
  public final String getDataPath()
  {
    return dataPath;
  }

  @Override
  public final String getOfferName()
  {
    return offerName;
  }

  /**
   * Both price getters unbox the same buyNowPrice field, so either one throws NullPointerException
   * if called before a "buyNow" intent was handled.
   */
  @Override
  public final double getBuyNowPrice()
  {
    return buyNowPrice;
  }

  @Override
  public final double getBuyNowPriceValue()
  {
    return buyNowPrice;
  }

  @Override
  public final long getSellerId()
  {
    return sellerId;
  }

  @Override
  public final String getSellerName()
  {
    return sellerName;
  }

  /**
   * Null when the intent carried no thumbnail extra.
   */
  @Override
  public final Thumbnail getThumbnail()
  {
    return thumbnail;
  }

  @Override
  public final boolean isBuyNowFlow()
  {
    return true;
  }

  /**
   * Null when the intent carried no shipmentOptions extra.
   */
  @Override
  public final ShipmentOptionsExtra getShipmentOptions()
  {
    return shipmentOptions;
  }

  @Override
  public final String getCid()
  {
    // Null when the URI had no cid parameter.
    return cid;
  }
}
