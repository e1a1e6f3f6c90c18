package pl.ixdavia.comm.webapi;

public class ContractorData implements java.io.Serializable {
}
