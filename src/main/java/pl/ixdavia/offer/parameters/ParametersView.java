package pl.ixdavia.offer.parameters;

import java.util.List;

/**
 * The parameters screen, as its fragment reads it: the offer, its description and parameters.
 */
public interface ParametersView {

    String getOfferReferrer();

    String getDescription();

    List getParameters();
}
