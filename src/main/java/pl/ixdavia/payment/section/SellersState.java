/*
 * Serializable queue of seller states. add appends, and pollState removes and returns the oldest,
 * or null once the queue is empty, so states come back in saving order.
 */
package pl.ixdavia.payment.section;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public final class SellersState
  implements Serializable
{
  private List<SellerState> items = new LinkedList<SellerState>();
  
  public final void add(SellerState state)
  {
    this.items.add(state);
  }
  
  public final SellerState pollState()
  {
    if (this.items.size() > 0) {
      return this.items.remove(0);
    }
    return null;
  }
}
