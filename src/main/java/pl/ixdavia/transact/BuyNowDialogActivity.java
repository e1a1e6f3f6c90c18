/*
 * Dialog for buying an offer at its fixed price. initContent reads the path, prices, seller
 * details and shipment options from the launching intent, shows the name and formatted price, and
 * restores a quantity handed back from an earlier cancel. placeBuyNow validates the typed quantity
 * and sends a BuyNowRequest on a new thread. onBuyNowResponse then shows the result page and posts
 * a BuyNowResultRunnable to the handler. onCancel either reports the purchase when that page is
 * showing or returns the typed quantity.
 */
package pl.ixdavia.transact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import cz.aukro.R;

import pl.ixdavia.Allegro;
import pl.ixdavia.comm.webapi.BuyNowRequest;
import pl.ixdavia.comm.webapi.ShipmentOptionsExtra;
import pl.ixdavia.common.DialogHelper;
import pl.ixdavia.util.SearchHelper;

public class BuyNowDialogActivity extends TransactDialogActivity
{
  private String offerName;
  double buyNowPrice;
  private double bidPrice;
  private String sellerId;
  private String sellerName;
  private ShipmentOptionsExtra shipmentOptions;
  String dataPath;
  String cid;
  private String quantityText;
  /**
   * Holds the last successfully parsed quantity, which finishWithBuyNow reports as itemsBought.
   */
  int quantity;

  static final String TAG = BuyNowDialogActivity.class.getSimpleName();

  // validates the entered quantity, then sends the purchase in a background thread
  final void placeBuyNow()
  {
    EditText quantityView = (EditText) findViewById(R.id.quantity);
    // Empty text, non-numeric text and counts of zero or less all show the same quantity alert.
    // For example, "3" sends a request for 3 at buyNowPrice, while "0" or "x" sends nothing.
    if (quantityView.length() > 0)
    {
      try
      {
        quantity = Integer.valueOf(quantityView.getText().toString());
      }
      catch (Exception e)
      {
        showQuantityError();
        return;
      }
      if (quantity <= 0)
      {
        showQuantityError();
      }
      else
      {
        BuyNowRequest request = new BuyNowRequest(this, Allegro.siteSettings, dataPath, quantity, buyNowPrice);
        BuyNowRequestRunnable runnable = new BuyNowRequestRunnable(this, request);
        new Thread(runnable).start();
      }
    }
    else
    {
      showQuantityError();
    }
  }

  final void onBuyNowResponse(BuyNowRequest request)
  {
    // Sets busy, then shows page 1, then posts the result work to mHandler. onCancel finishes with
    // the purchase whenever page 1 is displayed.
    setBusy(true);
    showPage(1);
    mHandler.post(new BuyNowResultRunnable(this, request));
  }

  // text with a clickable link to the payment and shipment information
  final SpannableStringBuilder buildPaymentInfoText()
  {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    String info = getString(R.string.paymentAndShipmentInfo);
    String serviceName = getString(R.string.mainServiceName);
    builder.append(info).append(" ").append(serviceName);
    // The span covers only the trailing service name. With a 10-character info string and a
    // 6-character name, the builder is 17 characters long and the span runs from 11 to 17. Its URL
    // is empty because the span's onClick opens the payment info address itself.
    builder.setSpan(new BuyNowDialogInfoSpan(this, ""), builder.length() - serviceName.length(), builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }

  @Override
  public final void initContent()
  {
    super.initContent();

    Intent intent = getIntent();
    Uri uri = intent.getData();

    dataPath = SearchHelper.getDataPath(uri);
    buyNowPrice = Double.valueOf(uri.getQueryParameter("buyNowPrice"));
    bidPrice = Double.valueOf(uri.getQueryParameter("bidPrice"));
    offerName = intent.getStringExtra("offerName");
    sellerId = uri.getQueryParameter("sellerId");
    sellerName = uri.getQueryParameter("sellerName");
    shipmentOptions = (ShipmentOptionsExtra)intent.getSerializableExtra("shipmentOptions");
    cid = uri.getQueryParameter("cid");

    // Uses the "quantity" key that onCancel writes. Without it, quantityText stays null and
    // setText shows an empty field.
    if (intent.hasExtra("quantity"))
    {
      quantityText = intent.getStringExtra("quantity");
    }
    TextView title = (TextView) findViewById(R.id.name);
    title.setText(offerName);

    TextView buyNowPriceView = ((TextView) findViewById(R.id.buyNowPrice));
    buyNowPriceView.setText(Allegro.siteSettings.formatPrice(buyNowPrice));

    EditText quantityView = (EditText) findViewById(R.id.quantity);
    quantityView.setText(quantityText);

    Button buyNow = (Button) findViewById(R.id.buyNow);
    buyNow.setOnClickListener(new BuyNowClickListener(this));

    Button cancel = (Button) findViewById(R.id.cancel);
    cancel.setOnClickListener(new CancelClickListener(this));
    cancel.setText(getString(R.string.cancel).toLowerCase());
  }

  final void showQuantityError()
  {
    new DialogHelper(this, mHandler).showAlert(R.string.invalidQuantityTitle, R.string.invalidQuantityMsg);
    setBusy(true);
  }

  final void finishWithBuyNow()
  {
    Intent data = new Intent();
    data.putExtra("itemsBought", quantity);
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  protected final int getTransactionType()
  {
    return R.id.buyNow;
  }

  @Override
  protected final int getLayoutId()
  {
    return R.layout.buy_now_dialog;
  }

  @Override
  protected final void onCancel()
  {
    ViewAnimator viewAnimator = (ViewAnimator)findViewById(R.id.transactAnimator);
    // Child 1 is the page that onBuyNowResponse shows, so cancelling there returns RESULT_OK with
    // itemsBought. Otherwise it returns RESULT_CANCELED with the typed quantity as an extra.
    if (viewAnimator.getDisplayedChild() == 1)
    {
      finishWithBuyNow();
    }
    else
    {
      Intent intent = new Intent();
      Bundle b = new Bundle();

      String quantityText = ((EditText)findViewById(R.id.quantity)).getText().toString();
      if (quantityText.length() > 0)
      {
        b.putString("quantity", quantityText);
      }

      intent.putExtras(b);

      setResult(RESULT_CANCELED, intent);

      finish();
    }
  }
}
