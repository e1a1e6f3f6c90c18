/*
 * Serializable holder for one seller's checkout choices: a message, the delivery option, and the
 * selected and expanded flags. It has no logic, and each field stays null or false until it is
 * set.
 */
package pl.ixdavia.payment.section;

import java.io.Serializable;

import pl.ixdavia.payment.PaymentShipmentOption;

public final class SellerState
  implements Serializable
{
  private String messageToSeller;
  /**
   * Java serialization of this object needs the option's type to be serializable whenever this
   * field is non-null.
   */
  private PaymentShipmentOption deliveryOption;
  private boolean selected;
  private boolean expanded;
  
  public final String getMessageToSeller()
  {
    return this.messageToSeller;
  }
  
  public final void setMessageToSeller(String messageToSeller)
  {
    this.messageToSeller = messageToSeller;
  }
  
  public final PaymentShipmentOption getDeliveryOption()
  {
    return this.deliveryOption;
  }
  
  public final void setDeliveryOption(PaymentShipmentOption deliveryOption)
  {
    this.deliveryOption = deliveryOption;
  }
  
  public final boolean isSelected()
  {
    return this.selected;
  }
  
  public final void setSelected(boolean selected)
  {
    this.selected = selected;
  }
  
  public final boolean isExpanded()
  {
    return this.expanded;
  }
  
  public final void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
  }
}
