package pl.ixdavia.api.model;

/**
 * A payment card that the buyer stored for later payments.
 */
public class StoredCard extends StoredPaymentMethod {

    public StoredCard(String id, String mask, String imageUrl) {
        super(mask, id, imageUrl);
    }
}
