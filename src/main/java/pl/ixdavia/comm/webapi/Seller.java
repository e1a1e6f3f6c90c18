package pl.ixdavia.comm.webapi;

public class Seller implements java.io.Serializable {
}
