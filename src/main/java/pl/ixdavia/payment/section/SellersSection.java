/*
 * Builds one seller section per payment-form seller and coordinates them. showSellers rebuilds the
 * list and views, attaches a preselected offer and expands the first seller. A seller section
 * reports itself through setSelectedSeller; every other section then collapses, and shipment and
 * value events go only to the selected section. Totals and offer counts are summed over all
 * sellers, selected or not. Saved state is a per-seller list that restoreState replays in the same
 * order.
 */
package pl.ixdavia.payment.section;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import cz.aukro.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.api.model.PaymentFormOffer;
import pl.ixdavia.api.model.PaymentFormSeller;
import pl.ixdavia.payment.PaymentShipmentOption;
import pl.ixdavia.payment.checkout.SelectedVariant;
import pl.ixdavia.payment.checkout.Seller;
import pl.ixdavia.payment.checkout.SellerList;
import pl.ixdavia.payment.checkout.ValidationResult;
import pl.ixdavia.payment.section.callback.PaymentClickCallback;
import pl.ixdavia.payment.section.callback.SellerClickCallback;
import pl.ixdavia.payment.section.callback.SellerListener;
import pl.ixdavia.payment.section.callback.ValueListener;

public final class SellersSection
  extends SectionWithHeader
  implements Iterable<Seller>, ValueListener, SellerListener, SellersSectionListener
{
  private final PaymentClickCallback paymentListener;
  private final SellerClickCallback listener;
  private SelectedVariant selectedOffer;
  private SellerSection selectedSeller;
  private final Activity activity;
  /**
   * The list order is the display order, and it also fixes the order of iteration, totals and
   * saved state.
   */
  final List<SellerSection> sellers;
  
  public SellersSection(Activity activity, PaymentClickCallback paymentListener, SellerClickCallback listener)
  {
    super(activity);
    this.activity = activity;
    this.paymentListener = paymentListener;
    this.listener = listener;
    this.sellers = new LinkedList<SellerSection>();
    getSectionView().setBackgroundResource(0);
    getSectionView().clearPadding();
    getSectionView().hideDividers();
  }
  
  public final void showSellers(List<PaymentFormSeller> sellerList, SelectedVariant preselectedOffer)
  {
    this.sellers.clear();
    // The old selection pointed at a section removed below. selectedOffer is not cleared, so once
    // one call has matched, later calls attach no preselected offer.
    this.selectedSeller = null;
    getSectionView().removeAllViews();
    int i = 0;
    for (PaymentFormSeller seller : sellerList)
    {
      SellerSection sellerSection = new SellerSection(this.activity, this, this.paymentListener, this.listener);
      // The preselected offer is attached only to the first seller that offers it
      if ((preselectedOffer != null) && (this.selectedOffer == null))
      {
        for (PaymentFormOffer offer : seller.getOffers())
        {
          if (preselectedOffer.getOfferId().equals(offer.getId()))
          {
            sellerSection.setOfferInfo(preselectedOffer);
            this.selectedOffer = preselectedOffer;
            break;
          }
        }
      }
      sellerSection.setSeller(seller);
      this.sellers.add(sellerSection);
      // Views are added in list order, after setSeller has filled the section.
      addViewsToSection(sellerSection.getViews());
      // Only the first seller starts expanded; an empty seller list adds no views at all.
      if (i == 0) {
        sellerSection.expandSection(false);
      }
      i++;
    }
  }
  
  public final Seller getSelectedOffer()
  {
    // Null until a seller section has called setSelectedSeller.
    if (this.selectedSeller != null) {
      return this.selectedSeller.getSellerState();
    }
    return null;
  }
  
  public final SellerList collectOffers()
  {
    SellerList sellerList = new SellerList();
    Iterator<Seller> sellerIterator = iterator();
    while (sellerIterator.hasNext()) {
      sellerList.addSeller(sellerIterator.next());
    }
    return sellerList;
  }
  
  public final double getTotalCost()
  {
    // Sums every seller's total, not just the selected one; with no sellers the result is 0.0.
    double total = 0.0D;
    Iterator<SellerSection> sectionIterator = this.sellers.iterator();
    while (sectionIterator.hasNext()) {
      total += sectionIterator.next().getSellerState().getTotalCost();
    }
    return total;
  }
  
  public final double getInAdvanceCost()
  {
    double total = 0.0D;
    Iterator<SellerSection> sectionIterator = this.sellers.iterator();
    while (sectionIterator.hasNext()) {
      total += sectionIterator.next().getSellerState().getCostInAdvance();
    }
    return total;
  }
  
  public final double getInAdvanceTotal()
  {
    double total = 0.0D;
    Iterator<SellerSection> sectionIterator = this.sellers.iterator();
    while (sectionIterator.hasNext()) {
      // Sums each seller's getShippingInAdvance value, while getInAdvanceCost sums
      // getCostInAdvance.
      total += sectionIterator.next().getSellerState().getShippingInAdvance();
    }
    return total;
  }
  
  public final int getOfferCount()
  {
    int count = 0;
    Iterator<SellerSection> sectionIterator = this.sellers.iterator();
    while (sectionIterator.hasNext()) {
      // Counts offer ids per seller; for example, sellers with 2 and 3 offers give 5.
      count += sectionIterator.next().getSellerState().getOfferIds().size();
    }
    return count;
  }
  
  public final void refreshSellers(ValidationResult validationResult)
  {
    Iterator<SellerSection> sectionIterator = this.sellers.iterator();
    while (sectionIterator.hasNext()) {
      // Each seller section recomputes its own expanded state, in list order.
      sectionIterator.next().updateExpandedState();
    }
  }
  
  public final SelectedVariant getPreselectedOffer()
  {
    return this.selectedOffer;
  }
  
  @Override
  public final void setSelectedSeller(SellerSection sellerSection)
  {
    this.selectedSeller = sellerSection;
    Iterator<SellerSection> sectionIterator = this.sellers.iterator();
    while (sectionIterator.hasNext())
    {
      SellerSection section = sectionIterator.next();
      // Comparison uses equals; every section except the chosen one collapses, and the chosen one
      // is left as it is.
      if (!section.equals(sellerSection)) {
        section.collapseSection(true);
      }
    }
  }
  
  @Override
  public final void scrollToSelectedSeller()
  {
    if (this.selectedSeller != null)
    {
      ScrollView scrollView = (ScrollView)this.activity.findViewById(R.id.paymentScrollView);
      int margin = (int)this.activity.getResources().getDimension(R.dimen.ui_default_margin);
      View header = this.selectedSeller.getExtraView();
      if (header != null) {
        // The scroll target is the header's top minus the margin; for example, a top of 500 with a
        // 16 px margin scrolls to 484. With no selection or no header nothing scrolls.
        scrollView.smoothScrollTo(0, header.getTop() - margin);
      }
    }
  }
  
  @Override
  public final void onSellerSelected(PaymentShipmentOption deliveryOption)
  {
    if (this.selectedSeller != null) {
      // Events that arrive before any seller is selected are dropped.
      this.selectedSeller.onSellerSelected(deliveryOption);
    }
  }
  
  @Override
  public final void onValueChanged(String value)
  {
    if (this.selectedSeller != null) {
      this.selectedSeller.onValueChanged(value);
    }
  }
  
  @Override
  public final void saveState(Bundle bundle)
  {
    SellersState sellersState = new SellersState();
    Iterator<SellerSection> sectionIterator = this.sellers.iterator();
    while (sectionIterator.hasNext()) {
      // States are stored in list order so that restoreState can hand them back one by one.
      sellersState.add(sectionIterator.next().saveState());
    }
    bundle.putSerializable("SellersSectionState", sellersState);
  }
  
  @Override
  public final void restoreState(Bundle bundle)
  {
    SellersState sellersState = (SellersState)bundle.getSerializable("SellersSectionState");
    Iterator<SellerSection> sectionIterator = this.sellers.iterator();
    while (sectionIterator.hasNext()) {
      // Relies on showSellers having rebuilt the same sellers in the same order; sections beyond
      // the saved count receive null from pollState.
      sectionIterator.next().restoreState(sellersState.pollState());
    }
  }
  
  @Override
  public final Iterator<Seller> iterator()
  {
    // Each call makes a new iterator over the live list, yielding each section's seller state.
    return new SellersIterator(this);
  }
}
