/*
 * Concrete offer type that adds nothing to BaseMyAllegroOffer.
 */
package pl.ixdavia.api.model;

public class MyAllegroOffer extends BaseMyAllegroOffer {
}
