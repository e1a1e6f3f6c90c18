/*
 * Clickable span for the purchase result screen. A tap ignores the span's own URL and opens the
 * site's payment information address from the fragment's mActivity, which must be set.
 */
package pl.ixdavia.transact;

import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

import pl.ixdavia.Allegro;

class BuyNowResultInfoSpan extends URLSpan
{
  final BuyNowResultFragment fragment;

  BuyNowResultInfoSpan(BuyNowResultFragment f, String url)
  {
    super(url);
    fragment = f;
  }

  @Override
  public void onClick(View widget)
  {
    fragment.mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Allegro.siteSettings.getPaymentInfoUrl())));
  }
}
