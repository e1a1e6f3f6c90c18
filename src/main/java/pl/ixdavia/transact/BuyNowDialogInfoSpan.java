/*
 * Clickable span for the buy-now dialog. A tap ignores the span's own URL and has the dialog start
 * an ACTION_VIEW intent for the site's payment information address.
 */
package pl.ixdavia.transact;

import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

import pl.ixdavia.Allegro;

class BuyNowDialogInfoSpan extends URLSpan
{
  final BuyNowDialogActivity activity;

  BuyNowDialogInfoSpan(BuyNowDialogActivity a, String url)
  {
    super(url);
    activity = a;
  }

  @Override
  public void onClick(View widget)
  {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Allegro.siteSettings.getPaymentInfoUrl())));
  }
}
