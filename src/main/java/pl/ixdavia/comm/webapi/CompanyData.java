package pl.ixdavia.comm.webapi;

/**
 * A seller's company data, as the older user screens get it: the API's company model.
 */
public class CompanyData extends pl.ixdavia.api.model.Company {
}
