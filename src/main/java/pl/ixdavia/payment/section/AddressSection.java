/*
 * Shows the shipping address chosen for checkout under a header. populateAddresses gathers the
 * account addresses plus any manually entered one, picks the last used address or else the first,
 * and reports the pick to the external listener. It also retitles the header for contact-only
 * delivery. onAddressSelected displays an address and records it as last used, which is the
 * address the next populateAddresses prefers.
 */
package pl.ixdavia.payment.section;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.common.collect.Iterables;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.api.model.Address;
import pl.ixdavia.payment.ManualShippingAddressPreferencesFactory;
import pl.ixdavia.payment.AddressPreferences;
import pl.ixdavia.payment.PaymentShipmentOption;
import pl.ixdavia.payment.checkout.Seller;
import pl.ixdavia.payment.section.callback.AddressClickCallback;
import pl.ixdavia.payment.section.callback.AddressSelectListener;
import pl.ixdavia.payment.section.view.ShipmentAddressView;

public final class AddressSection
  extends SectionWithHeader
  implements AddressSelectListener
{
  private ShipmentAddressView addressView;
  private AddressSelectListener listener;
  
  public AddressSection(Activity activity, AddressClickCallback clickCallback, AddressSelectListener listener)
  {
    super(activity);
    this.listener = listener;
    setExtraView(createHeader(R.string.shipmentAddress));
    this.addressView = new ShipmentAddressView(activity);
    // Clicks on the arrow and on the whole view both end in the callback's
    // onShipmentAddressClicked.
    this.addressView.setArrowClickListener(new AddressEditClickListener(this, clickCallback));
    this.addressView.setOnClickListener(new AddressSelectClickListener(this, clickCallback));
    addViewToSection(this.addressView);
  }
  
  public final Address getAddress()
  {
    return this.addressView.getAddress();
  }
  
  public final void populateAddresses(List<Address> addresses, List<Seller> sellers)
  {
    ArrayList<Address> addressList = new ArrayList<Address>();
    ManualShippingAddressPreferencesFactory preferencesFactory = new ManualShippingAddressPreferencesFactory(getContext());
    AddressPreferences addressPreferences = preferencesFactory.getDataStore();
    // A null list counts as empty. The manually saved address, if any, is added after these, so an
    // account address that also matches wins the find below.
    if (addresses != null) {
      addressList.addAll(addresses);
    }
    if (preferencesFactory.hasAddress()) {
      addressList.add(preferencesFactory.loadAddress());
    }
    // Prefer the last used address, otherwise the first one available
    Address address = (Address)Iterables.find(addressList, new AddressFilter(this, addressPreferences), null);
    if (address != null) {
      // The pick goes to the external listener, not to this section's own onAddressSelected, so
      // the shown address changes only if that listener routes the pick back here.
      this.listener.onAddressSelected(address);
    } else if (addressList.size() > 0) {
      this.listener.onAddressSelected(addressList.get(0));
    }
    TextView header = (TextView)getExtraView();
    if (header != null)
    {
      PaymentShipmentOption deliveryOption;
      int titleRes;
      // sellers must be non-null. A single seller whose shipment option is contact-only gives the
      // userContact title; two sellers, or one seller without an option, keep shipmentAddress.
      if ((sellers.size() == 1) && ((deliveryOption = sellers.get(0).getShipment()) != null) && (deliveryOption.isContactOnly())) {
        titleRes = R.string.userContact;
      } else {
        titleRes = R.string.shipmentAddress;
      }
      header.setText(titleRes);
    }
  }
  
  @Override
  public final void onAddressSelected(Address address)
  {
    this.addressView.showAddress(address);
    // Saving it as the last address makes AddressFilter match it on the next populateAddresses.
    new ManualShippingAddressPreferencesFactory(getContext()).getDataStore().saveLastAddress(address);
  }
  
  @Override
  public final void saveState(Bundle bundle)
  {
    bundle.putSerializable("shipmentAddress", this.addressView.getAddress());
  }
  
  @Override
  public final void restoreState(Bundle bundle)
  {
    Address address = (Address)bundle.getSerializable("shipmentAddress");
    if (address != null) {
      this.listener.onAddressSelected(address);
    }
  }
}
