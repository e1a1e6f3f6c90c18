package pl.ixdavia.api.method;

public class MyAllegroOffersMethod {
}
