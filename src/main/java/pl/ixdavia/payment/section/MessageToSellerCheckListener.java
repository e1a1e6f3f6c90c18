/*
 * Keeps a seller's message in step with a checkbox. Checking copies the text currently in the
 * message view into the seller state, and unchecking replaces it with an empty string.
 */
package pl.ixdavia.payment.section;

import android.widget.CompoundButton;

final class MessageToSellerCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SellerSection section;
  
  MessageToSellerCheckListener(SellerSection section)
  {
    this.section = section;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked)
  {
    if (checked)
    {
      this.section.sellerState.setMessage(this.section.messageToSellerView.getMessageToSeller());
      return;
    }
    this.section.sellerState.setMessage("");
  }
}
