package pl.ixdavia.payment;

import android.content.Context;
import android.content.SharedPreferences;

import pl.ixdavia.api.model.Address;
import pl.ixdavia.api.model.AddressType;

/**
 * Utility class for reading and writing of addresses in preferences.
 */
abstract class AddressStorage {

	private SharedPreferences preferences;
	private AddressPreferences dataStore;

	public AddressStorage(final Context context) {
		// Runs from the base constructor, so subclass implementations of these hooks must not rely
		// on subclass fields, which are not yet initialised.
		preferences = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
		dataStore = createDataStore(context);
	}

	/**
	 * Gets hold of the data store created for this storage.
	 */
	public AddressPreferences getDataStore() {
		return dataStore;
	}

	/**
	 * Loads stored address data. If a value was not set, an empty string is used instead.
	 */
	public Address loadAddress() {
		// The street is stored under the "address" key, which is also the key that hasAddress
		// checks.
		String street = preferences.getString("address", "");
		String city = preferences.getString("city", "");
		String company = preferences.getString("company", "");
		String postalCode = preferences.getString("zipCode", "");
		String fullName = preferences.getString("fullName", "");

		Address addressDetails = new Address();
		addressDetails.setType(AddressType.MANUAL);
		addressDetails.setCompany(company);
		addressDetails.setName(fullName);
		addressDetails.setStreet(street);
		addressDetails.setPostCode(postalCode);
		addressDetails.setCity(city);

		return addressDetails;
	}

	/**
	 * Saves address values to preferences, so they could be retrieved any time using this preferences
	 * object.
	 * @param addrData address to serialize
	 */
	public void saveAddress(final Address addrData) {
		// A null company is stored as an empty string, while other values are stored as given.
		// apply() writes to disk asynchronously.
		preferences.edit().putString("company", (addrData.getCompany() != null) ? addrData.getCompany() : "")
				.putString("address", addrData.getStreet()).putString("fullName", addrData.getName())
				.putString("zipCode", addrData.getPostCode()).putString("city", addrData.getCity()).apply();
	}

	/**
	 * Deletes all previously saved address values and clears the last address in the data store.
	 */
	public void clearAddress() {
		// commit() blocks until the cleared file is written. The data store's last address is then
		// cleared as well.
		preferences.edit().clear().commit();
		dataStore.clearLastAddress();
	}

	/**
	 * Checks if address has been saved in given preferences.
	 * @return {@code true} if given preferences contain saved value of address
	 */
	public boolean hasAddress() {
		// Only the street key counts, so stored values under other keys alone do not make this
		// true.
		return preferences.contains("address");
	}

	/**
	 * Gets name of the preferences that stores information about an address.
	 */
	protected abstract String getPreferencesName();

	/**
	 * Creates the data store used alongside these preferences.
	 */
	protected abstract AddressPreferences createDataStore(Context context);
}
