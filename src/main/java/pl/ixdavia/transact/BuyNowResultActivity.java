/*
 * Hosts the screen shown after a buy-now purchase. It reads offer, prices, item count, seller and
 * thumbnail from an intent whose data URI has authority "buyNowResult", and serves them to a
 * BuyNowResultFragment through the BuyNowResultHost getters. Intents without a data URI are sent
 * to SearchHelper as searches. Login, back-key and result callbacks go through an
 * ActivityDelegate, and start/stop report to analytics. Finishing always reports RESULT_OK to the
 * caller.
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

import pl.ixdavia.common.Thumbnail;
import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class BuyNowResultActivity extends FragmentActivity implements BuyNowResultHost
{
  private Handler mHandler;
  private String dataPath;
  private String offerName;
  private Double buyNowPrice;
  private Double bidPrice;
  private Integer itemsBought;
  private String sellerId;
  private String sellerName;
  private Thumbnail thumbnail;
  private BuyNowResultFragment resultFragment;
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

      // The data URI must carry an authority. Only "buyNowResult" is acted on, and any other
      // authority leaves the fields unchanged.
      if (authority.equals("buyNowResult"))
      {
        dataPath = SearchHelper.getDataPath(uri);
        offerName = intent.getStringExtra("offerName");
        // buyNowPrice, bidPrice and itemsBought must be present and numeric, or parsing throws.
        // sellerId and sellerName are kept as text and stay null when absent.
        buyNowPrice = Double.valueOf(uri.getQueryParameter("buyNowPrice"));
        bidPrice = Double.valueOf(uri.getQueryParameter("bidPrice"));
        itemsBought = Integer.valueOf(uri.getQueryParameter("itemsBought"));
        sellerId = uri.getQueryParameter("sellerId");
        sellerName = uri.getQueryParameter("sellerName");


        thumbnail = (Thumbnail)intent.getSerializableExtra("thumbnail");

        // Uses replace rather than add, so a fragment restored on recreation or left by an earlier
        // intent is swapped for the new one.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        resultFragment = new BuyNowResultFragment();
        fragmentTransaction.replace(R.id.fragment_container, resultFragment);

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
    Analytics.getInstance().trackPageView(this, "/BuyNowResult");
  }

  @Override
  public void finish()
  {
    // Every path that calls finish, including default back handling, passes through here and sets
    // RESULT_OK with an empty intent. This replaces any result set earlier.
    Intent data = new Intent();
    setResult(RESULT_OK, data);

    super.finish();
  }

  @Override
  public final Handler getHandler()
  {
    return mHandler;
  }

  @Override
  public final String getOfferName()
  {
    return offerName;
  }

  @Override
  public final double getBuyNowPrice()
  {
    // Both price getters unbox buyNowPrice, and getItemsBought unboxes itemsBought, so each one
    // throws NullPointerException if called before a "buyNowResult" intent was handled.
    return buyNowPrice;
  }

  @Override
  public final double getBuyNowPriceValue()
  {
    return buyNowPrice;
  }

  @Override
  public final int getItemsBought()
  {
    return itemsBought;
  }

  @Override
  public final String getSellerId()
  {
    return sellerId;
  }

  @Override
  public final String getSellerName()
  {
    return sellerName;
  }

  @Override
  public final Thumbnail getThumbnail()
  {
    return thumbnail;
  }

  @Override
  public final String getDataPath()
  {
    return dataPath;
  }
}
