/*
 * Walks the section's live seller list in order and yields each seller section's state; calling
 * next past the end throws from the list lookup.
 */
package pl.ixdavia.payment.section;

import java.util.Iterator;

public final class SellersIterator
  implements Iterator
{
  final SellersSection section;
  private int position;
  
  public SellersIterator(SellersSection section)
  {
    this.section = section;
  }
  
  @Override
  public final Object next()
  {
    return ((SellerSection)this.section.sellers.get(this.position++)).getSellerState();
  }
  
  @Override
  public final boolean hasNext()
  {
    return this.position < this.section.sellers.size();
  }
  
  @Override
  public final void remove() {}
}
