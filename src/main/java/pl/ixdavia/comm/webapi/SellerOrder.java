package pl.ixdavia.comm.webapi;

public class SellerOrder implements java.io.Serializable {
}
