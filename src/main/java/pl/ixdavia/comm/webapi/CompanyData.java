package pl.ixdavia.comm.webapi;

public class CompanyData implements java.io.Serializable {
}
