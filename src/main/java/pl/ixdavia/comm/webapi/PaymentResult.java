package pl.ixdavia.comm.webapi;

public class PaymentResult {
}
