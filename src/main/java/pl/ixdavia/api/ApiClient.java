package pl.ixdavia.api;

public class ApiClient {
}
