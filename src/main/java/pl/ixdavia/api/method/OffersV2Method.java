package pl.ixdavia.api.method;

public class OffersV2Method {
}
