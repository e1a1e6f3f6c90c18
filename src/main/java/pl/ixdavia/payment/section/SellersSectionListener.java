/*
 * Lets a seller section report itself as selected and ask to be scrolled to.
 */
package pl.ixdavia.payment.section;

public abstract interface SellersSectionListener
{
  public abstract void setSelectedSeller(SellerSection sellerSection);
  
  public abstract void scrollToSelectedSeller();
}
