package pl.ixdavia.user;

import pl.ixdavia.comm.webapi.CompanyData;

/**
 * What CompanyDataActivity offers CompanyDataFragment: the company data to show.
 */
public interface CompanyDataHost {

    CompanyData getCompanyData();
}
