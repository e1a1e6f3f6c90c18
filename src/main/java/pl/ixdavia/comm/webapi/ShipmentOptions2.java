package pl.ixdavia.comm.webapi;

public class ShipmentOptions2 {
}
