package pl.ixdavia.api.model;

public enum PaymentStatus {
    CANCELED, STARTED;
}
