/*
 * Guava predicate that matches the address the preference store reports as last used;
 * AddressSection uses it to find that address. Any argument that is not an Address fails the cast.
 */
package pl.ixdavia.payment.section;

import com.google.common.base.Predicate;

import pl.ixdavia.api.model.Address;
import pl.ixdavia.payment.AddressPreferences;

final class AddressFilter
  implements Predicate
{
  final AddressSection section;
  final AddressPreferences validator;
  
  AddressFilter(AddressSection section, AddressPreferences validator)
  {
    this.section = section;
    this.validator = validator;
  }
  
  @Override
  public final boolean apply(Object object)
  {
    return this.validator.isLastAddress((Address)object);
  }
}
