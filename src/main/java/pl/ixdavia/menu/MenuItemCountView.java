/*
 * Compound view that shows a coupon count badge for a menu row, with a spinner while the count
 * loads. fetch() switches to the spinner and starts a CouponsLoader with this view as listener.
 * The loader's callback then calls showCount(), which hides the spinner and shows the number of
 * coupons, or 0 when loading fails.
 */
package pl.ixdavia.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.api.model.Coupon;
import pl.ixdavia.my.coupons.CouponsLoadListener;
import pl.ixdavia.my.coupons.CouponsLoader;

public class MenuItemCountView extends RelativeLayout implements CouponsLoadListener {

  private final ProgressBar progressBar;
  private final TextView countText;

  public MenuItemCountView(Context context) {
    this(context, null);
  }

  public MenuItemCountView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Inflates the children into this layout, so the findViewById calls below resolve inside it.
    LayoutInflater.from(context).inflate(R.layout.menu_item_count_view, this);

    this.progressBar = (ProgressBar) findViewById(R.id.progress);
    this.countText = (TextView) findViewById(R.id.text);
  }

  public final void fetch() {
    progressBar.setVisibility(View.VISIBLE);
    countText.setVisibility(View.GONE);

    CouponsLoader loader = new CouponsLoader(getContext(), this);
    loader.setListener(this);
    loader.loadCoupons(true, 0.0);
  }

  @Override
  public final void onCouponsLoaded(List<Coupon> coupons) {
    showCount(coupons.size());
  }

  @Override
  public final void onError() {
    showCount(0);
  }
  
  private void showCount(int count) {
    progressBar.setVisibility(View.GONE);
    countText.setVisibility(View.VISIBLE);
    countText.setText(String.valueOf(count));
    
    // Zero or negative counts, including the error case, get the separate zero background.
    if (count <= 0) {
      countText.setBackgroundResource(R.drawable.menu_item_count_zero_background);
    } else {
      countText.setBackgroundResource(R.drawable.menu_item_count_background);
    }
  }
}
