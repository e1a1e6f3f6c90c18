package pl.ixdavia.offer.parameters;

/**
 * The seller's description screen, as its parts read it.
 */
public interface UserDescriptionView {

    String getDescription();
}
