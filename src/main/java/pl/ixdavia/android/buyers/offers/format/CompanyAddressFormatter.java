/*
 * Builds a company address of up to five lines: contact name, company name, street, postcode with
 * city, then the NIP label with the number. A line with no tokens adds no newline, so it
 * disappears.
 */
package pl.ixdavia.android.buyers.offers.format;

import pl.ixdavia.api.model.Company;

public final class CompanyAddressFormatter {

	public static String buildAddress(String nipLabel, Company company) {
		return new AddressLineBuilder(company.getFirstName(), company.getLastName()).appendNewline().getText() +
				new AddressLineBuilder(company.getName()).appendNewline().getText() +
				new AddressLineBuilder(company.getAddress()).appendNewline().getText() +
				new AddressLineBuilder(company.getPostCode(), company.getCity()).appendNewline().getText() +
				new AddressLineBuilder(nipLabel, company.getNip()).getText();
	}

}
