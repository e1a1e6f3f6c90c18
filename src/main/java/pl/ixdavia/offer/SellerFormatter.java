package pl.ixdavia.offer;

import android.content.Context;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.CompanyData;

/**
 * Texts of the older seller screens: the seller with their rating, a company's name and data.
 */
public final class SellerFormatter {

    private SellerFormatter() {
    }

    /** The seller's name with their rating points, e.g. "tech-shop (1830)". */
    public static String formatSeller(String name, int rating) {
        return name + " (" + rating + ")";
    }

    /** The company's name, else its owner's first and last name; empty when none is known. */
    public static String formatCompanyName(CompanyData companyData) {
        if (companyData.getName() != null) {
            return companyData.getName();
        }
        return join(" ", companyData.getFirstName(), companyData.getLastName());
    }

    /** Address, post code with city, and the tax number, one a line; unknown parts are left out. */
    public static String formatCompanyData(Context context, CompanyData companyData) {
        String nip = companyData.getNip() == null ? null : context.getString(R.string.nip) + ": " + companyData.getNip();
        return join("\n", companyData.getAddress(), join(" ", companyData.getPostCode(), companyData.getCity()), nip);
    }

    private static String join(String separator, String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && part.length() > 0) {
                text.append(text.length() > 0 ? separator : "").append(part);
            }
        }
        return text.toString();
    }
}
