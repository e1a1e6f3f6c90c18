package pl.ixdavia.comm.webapi;

public class ShipmentOptions2 implements java.io.Serializable {
}
