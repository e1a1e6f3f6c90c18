/*
 * Hosts the bid screen. It reads offer and bid details from an intent whose data URI has authority
 * "bid", keeps them in fields, and adds a BidFragment to the container, which can read them back
 * through the ActivityHost getters. Intents without a data URI are sent to SearchHelper as search
 * queries. Login, back-key, search and pause/resume handling go through an ActivityDelegate, and
 * start/stop report page views and tracking to analytics. handleIntent runs at creation and for
 * each new intent, so the fields hold the latest handled "bid" intent.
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

import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class BidActivity extends FragmentActivity implements ActivityHost
{
  private Handler mHandler;
  private String dataPath;
  private String offerName;
  private Double bidPrice;
  private Integer quantity;
  private int bidCount;
  private BidFragment bidFragment;
  private ActivityDelegate helper;
  private String authority;
  /**
   * True only while onCreate handles its first intent on a recreated activity. onCreate clears it
   * right after, so intents arriving later through onNewIntent always add a fragment.
   */
  private boolean restoring;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.default_fragment_container);

    helper = new ActivityHelperImpl(this, 0, 1);
    helper.setUp();

    mHandler = new Handler();

    restoring = savedInstanceState != null;
    handleIntent(getIntent());
    restoring = false;
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Replacing the stored intent keeps getIntent consistent with the fields that handleIntent
    // sets next.
    setIntent(intent);
    handleIntent(intent);
  }

  private void handleIntent(Intent intent)
  {
    Uri uri = intent.getData();
    if (uri != null)
    {
      // The data URI must carry an authority. Only "bid" is acted on, and any other authority
      // leaves the fields as they were.
      authority = uri.getAuthority();

      if (authority.equals("bid"))
      {
        dataPath = SearchHelper.getDataPath(uri);
        // The bidPrice, quantity and bidCount parameters must be present and numeric. A missing or
        // malformed one makes valueOf throw, and the exception propagates out of onCreate or
        // onNewIntent.
        bidPrice = Double.valueOf(uri.getQueryParameter("bidPrice"));
        offerName = intent.getStringExtra("offerName");
        quantity = Integer.valueOf(uri.getQueryParameter("quantity"));
        bidCount = Integer.valueOf(uri.getQueryParameter("bidCount"));

        // Every handled "bid" intent adds a new BidFragment, including one that arrives through
        // onNewIntent, except on recreation, where the fragment manager restores the earlier one.
        // An earlier fragment is not removed here.
        if (restoring)
        {
          return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        bidFragment = new BidFragment();
        fragmentTransaction.add(R.id.fragment_container, bidFragment);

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
    Analytics.getInstance().trackPageView(this, "/Bid");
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
   * Unboxes the Double field, so calling this before a "bid" intent was handled throws
   * NullPointerException; getQuantity behaves the same way.
   */
  @Override
  public final double getBidPrice()
  {
    return bidPrice;
  }

  @Override
  public final int getQuantity()
  {
    return quantity;
  }

  @Override
  public final int getBidCount()
  {
    return bidCount;
  }

  @Override
  public final boolean isBidFlow()
  {
    return true;
  }
}
