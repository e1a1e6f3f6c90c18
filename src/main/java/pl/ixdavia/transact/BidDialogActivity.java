/*
 * Dialog for entering a bid. initContent reads the offer's path, starting price, quantity and bid
 * count from the launching intent's URI, fills the views, and restores text handed back from an
 * earlier cancel. placeBid validates the amount through parseUserBid, then the item count, and
 * sends a BidRequest on a new thread. onBidResponse then switches to the result page and posts a
 * BidResultRunnable to the handler. onCancel returns the typed text, with a result code that
 * depends on which page is showing.
 */
package pl.ixdavia.transact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import cz.aukro.R;

import pl.ixdavia.Allegro;
import pl.ixdavia.comm.webapi.BidRequest;
import pl.ixdavia.common.DialogHelper;
import pl.ixdavia.android.common.base.DecimalInputFilter;
import pl.ixdavia.common.TextBuilderUtils;
import pl.ixdavia.util.SearchHelper;

public class BidDialogActivity extends TransactDialogActivity
{
  private String offerName;
  private double minimumPrice;
  private int bidCount;
  String dataPath;
  int quantity;
  private String numberOfItemsText = "";
  private String userBidText = "";

  static final String TAG = BidDialogActivity.class.getSimpleName();

  // validates the entered bid and quantity, then sends the bid in a background thread
  final void placeBid()
  {
    double userBid;
    try
    {
      userBid = parseUserBid();
    }
    catch (InvalidBidException e)
    {
      showResultError(true);
      return;
    }

    String itemsText = ((EditText) findViewById(R.id.numberOfItems)).getText().toString();
    // Empty text counts as one item. Non-numeric text becomes -1, so it is rejected the same way
    // as zero or a negative count: "abc" and "0" both show the invalid-quantity alert.
    Integer itemsCount = 1;
    if (itemsText.length() > 0)
    {
      try
      {
        itemsCount = Integer.valueOf(itemsText);
      }
      catch (Exception e)
      {
        itemsCount = -1;
      }
      if (itemsCount.intValue() <= 0)
      {
        new DialogHelper(this, mHandler).showAlert(R.string.invalidQuantityTitle, R.string.invalidQuantityMsg);
        showResultError(true);
        return;
      }
    }

    // the number of items is required when more than one is offered
    if (quantity > 1 && itemsText.length() == 0)
    {
      new DialogHelper(this, mHandler).showAlert(R.string.invalidQuantityTitle, R.string.invalidQuantityMsg);
      showResultError(true);
    }
    else
    {
      // Reached with quantity 1 and empty text (one item), or with any quantity and a positive
      // typed count; for example, quantity 3 with "2" bids for two items. The request runs on its
      // own thread, off the UI thread.
      BidRequest request = new BidRequest(this, Allegro.siteSettings, dataPath, itemsCount.intValue(), userBid);
      BidRequestRunnable runnable = new BidRequestRunnable(this, request);
      new Thread(runnable).start();
    }
  }

  final void onBidResponse(BidRequest request)
  {
    // Marks the dialog busy and shows page 1 before posting the result work to mHandler. onCancel
    // returns RESULT_OK whenever page 1 is displayed.
    setBusy(true);
    showPage(1);
    mHandler.post(new BidResultRunnable(this, request));
  }

  @Override
  public final void initContent()
  {
    super.initContent();

    Intent intent = getIntent();
    Uri uri = intent.getData();

    dataPath = SearchHelper.getDataPath(uri);
    minimumPrice = Double.valueOf(uri.getQueryParameter("bidPrice"));
    quantity = Integer.valueOf(uri.getQueryParameter("quantity"));
    bidCount = Integer.valueOf(uri.getQueryParameter("bidCount"));
    offerName = intent.getStringExtra("offerName");
    // These extras use the same keys that onCancel writes, so text typed before a cancel reappears
    // if the caller passes it back.
    if (intent.hasExtra("userBid"))
    {
      userBidText = intent.getStringExtra("userBid");
    }
    if (intent.hasExtra("numberOfItems"))
    {
      numberOfItemsText = intent.getStringExtra("numberOfItems");
    }

    TextView title = (TextView) findViewById(R.id.name);
    title.setText(offerName);

    TextView minimumPrice = ((TextView) findViewById(R.id.minimumPrice));
    minimumPrice.setText(Allegro.siteSettings.formatPrice(this.minimumPrice));

    TextView currency = ((TextView) findViewById(R.id.currency));
    currency.setText(Allegro.siteSettings.getCurrency());

    TextView notLessThan = (TextView) findViewById(R.id.notLessThan);
    // Shows the same floor that parseUserBid enforces: the starting price when there are no bids
    // yet, otherwise the site settings' nextMinimumBid of that price.
    notLessThan.setText(getString(R.string.notLessThan)
                        + ": "
                        + Allegro.siteSettings.formatPrice(bidCount > 0 ? Allegro.siteSettings.nextMinimumBid(this.minimumPrice) : this.minimumPrice));

    EditText userBid = ((EditText) findViewById(R.id.userBid));
    userBid.setText(userBidText);
    userBid.setSelection(userBidText.length());
    Editable editable = userBid.getText();
    InputFilter[] filters = new InputFilter[] {new DecimalInputFilter(',', 2)};
    editable.setFilters(filters);

    Button bid = (Button) findViewById(R.id.bid);
    bid.setOnClickListener(new BidClickListener(this));

    LinearLayout itemsCount = (LinearLayout)findViewById(R.id.itemsCountLayout);
    // The items field shows only when two or more items are offered. This matches placeBid, which
    // requires a count only when quantity exceeds 1.
    if (quantity < 2)
    {
      itemsCount.setVisibility(View.GONE);
    }
    else
    {
      itemsCount.setVisibility(View.VISIBLE);
    }

    EditText numberOfItemsView = (EditText) findViewById(R.id.numberOfItems);
    numberOfItemsView.setText(numberOfItemsText);
    numberOfItemsView.setSelection(numberOfItemsText.length());

    Button cancel = (Button) findViewById(R.id.cancelBid);
    cancel.setOnClickListener(new CancelBidListener(this));
    cancel.setText(getString(R.string.cancel).toLowerCase());
  }

  final double parseUserBid() throws InvalidBidException
  {
    String userBidText = ((EditText)findViewById(R.id.userBid)).getText().toString();
    if (userBidText.length() == 0)
    {
      // Empty text gets its own alert; every other rejection below shows the too-low alert.
      new DialogHelper(this).showAlert(R.string.emptyPriceTitle, R.string.emptyPrice);

      throw new InvalidBidException();
    }
    try
    {
      double userBid = TextBuilderUtils.parseDecimal(userBidText, ',');

      // Example: with bidPrice 100 and bidCount 0, a bid of 100 passes, but with bidCount 2 it
      // must reach nextMinimumBid(100). The exception thrown here is caught just below, so a low
      // bid and unparseable text end the same way.
      if (userBid < (bidCount > 0 ? Allegro.siteSettings.nextMinimumBid(minimumPrice) : minimumPrice))
      {
        throw new InvalidBidException();
      }
      return userBid;
    }
    catch (Exception e)
    {
      new DialogHelper(this).showAlert(R.string.error, R.string.tooLowPriceTitle);

      throw new InvalidBidException();
    }
  }

  final void showResultError(boolean bidPlaced)
  {
    mHandler.post(new ShowErrorRunnable(this, bidPlaced));
  }

  @Override
  public void setVisible(boolean isDialogVisible)
  {
    super.setVisible(isDialogVisible);

    // The filter is applied again each time the dialog becomes visible; setFilters replaces any
    // filters the text already had.
    if (isDialogVisible)
    {
      Editable editable = ((EditText) findViewById(R.id.userBid)).getText();
      InputFilter[] filters = new InputFilter[] {new DecimalInputFilter(',', 2)};
      editable.setFilters(filters);
    }
  }

  @Override
  protected final int getTransactionType()
  {
    return R.id.bid;
  }

  @Override
  protected final int getLayoutId()
  {
    return R.layout.bid_dialog;
  }

  @Override
  protected final void onCancel()
  {
    Intent intent = new Intent();
    Bundle b = new Bundle();

    String userBid = ((EditText)findViewById(R.id.userBid)).getText().toString();
    if (userBid.length() > 0)
    {
      b.putString("userBid", userBid);
    }

    EditText numberOfItemsView = (EditText)findViewById(R.id.numberOfItems);
    if (numberOfItemsView.length() > 0)
    {
      b.putString("numberOfItems", numberOfItemsView.getText().toString());
    }

    intent.putExtras(b);

    ViewAnimator viewAnimator = (ViewAnimator)findViewById(R.id.transactAnimator);
    // Child 1 is the page that onBidResponse shows, so cancelling from it yields RESULT_OK, while
    // cancelling from the entry page yields RESULT_CANCELED. In both cases the typed text travels
    // back as extras.
    setResult(viewAnimator.getDisplayedChild() == 1 ? RESULT_OK : RESULT_CANCELED, intent);

    finish();
  }

}
