/*
 * Shows the checkout total and the part paid in advance, both reduced by the current discount.
 * Callers pass raw costs through setCosts and then at most one of a coupon or a conditional
 * discount, because each setter clears the other. The discount amount is computed only when the
 * in-advance cost is positive, and it is subtracted from both figures. The costs and the discount
 * context are carried across saveState and restoreState.
 */
package pl.ixdavia.payment.section;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import pl.ixdavia.api.model.CouponVariant;
import pl.ixdavia.payment.discount.ConditionalDiscount;
import pl.ixdavia.payment.discount.PaymentContext;
import pl.ixdavia.payment.section.view.SummaryView;

public final class SummarySection
  extends SectionWithHeader
{
  private final SummaryView summaryView;
  private double totalCost;
  private double inAdvanceCost;
  private ConditionalDiscount discount;
  private CouponVariant coupon;
  private PaymentContext discountContext;
  
  public SummarySection(Activity activity)
  {
    super(activity);
    this.summaryView = new SummaryView(activity);
    addViewToSection(this.summaryView);
    getSectionView().setBackgroundResource(0);
    getSectionView().hideDividers();
    getSectionView().clearPadding();
  }
  
  @Override
  public final View createHeader(int titleRes)
  {
    // No header view is created for this section.
    return null;
  }
  
  public final void setDiscountContext(PaymentContext discountContext)
  {
    this.discountContext = discountContext;
    // The context feeds the conditional discount's calculation, so the view is refreshed at once.
    refreshView();
  }
  
  public final void setCosts(double totalCost, double inAdvanceCost)
  {
    this.totalCost = totalCost;
    this.inAdvanceCost = inAdvanceCost;
    refreshView();
  }
  
  private void refreshView()
  {
    this.summaryView.setTotal(getTotalCost());
    this.summaryView.setInAdvanceCost(getInAdvanceCostAfterDiscount());
    // The in-advance line is hidden when it equals the total or is zero; e.g. 100
    // total with 100 in advance shows only the total.
    if ((this.totalCost == this.inAdvanceCost) || (this.inAdvanceCost == 0.0D))
    {
      this.summaryView.setInAdvanceVisibility(View.GONE);
      return;
    }
    this.summaryView.setInAdvanceVisibility(View.VISIBLE);
  }
  
  public final double getTotalCost()
  {
    // For example, a total of 120 with 50 in advance and a coupon of 20 gives a total of 100 and
    // 30 in advance.
    return this.totalCost - getDiscountAmount();
  }
  
  public final double getInAdvanceCostAfterDiscount()
  {
    return this.inAdvanceCost - getDiscountAmount();
  }
  
  public final void setCoupon(CouponVariant coupon)
  {
    this.discount = null;
    this.coupon = coupon;
    updateSummary();
  }
  
  private void updateSummary()
  {
    double total = getTotalCost();
    if ((this.coupon != null) || (this.discount != null))
    {
      // The total animates only when a coupon or discount is set and the new figure differs from
      // the one shown.
      if (total != this.summaryView.getTotal()) {
        this.summaryView.animateTotalCost();
      }
    }
    this.summaryView.setTotal(total);
    this.summaryView.setInAdvanceCost(getInAdvanceCostAfterDiscount());
  }
  
  public final void setDiscount(ConditionalDiscount discount)
  {
    this.coupon = null;
    this.discount = discount;
    updateSummary();
  }
  
  private double getDiscountAmount()
  {
    // With no positive in-advance amount there is no discount at all, even when a coupon is set.
    if (this.inAdvanceCost <= 0.0D) {
      return 0.0D;
    }
    double amount = 0.0D;
    if (this.coupon != null)
    {
      // A coupon never brings the amount paid in advance below 1
      if (this.inAdvanceCost - this.coupon.getDiscountAmount() < 1.0D) {
        // For example, 50 in advance with a coupon of 60 gives 49, which leaves 1 to pay in
        // advance; with a coupon of 20 the amount stays 20.
        amount = this.inAdvanceCost - 1.0D;
      } else {
        amount = this.coupon.getDiscountAmount();
      }
    }
    if (this.discount != null) {
      // The conditional discount replaces any coupon amount, though the setters keep only one of
      // the two set.
      amount = this.discount.calculate(this.discountContext).getTotal();
    }
    return amount;
  }
  
  @Override
  public final void saveState(Bundle bundle)
  {
    super.saveState(bundle);
    bundle.putDouble("totalCost", this.totalCost);
    bundle.putDouble("inAdvanceCost", this.inAdvanceCost);
    bundle.putSerializable("discountContext", this.discountContext);
  }
  
  @Override
  public final void restoreState(Bundle bundle)
  {
    super.restoreState(bundle);
    this.totalCost = bundle.getDouble("totalCost");
    this.inAdvanceCost = bundle.getDouble("inAdvanceCost");
    this.discountContext = ((PaymentContext)bundle.getSerializable("discountContext"));
  }
}
