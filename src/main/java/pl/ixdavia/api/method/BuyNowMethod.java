package pl.ixdavia.api.method;

public class BuyNowMethod {
}
