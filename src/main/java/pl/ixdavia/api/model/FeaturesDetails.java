/*
 * Empty class with no fields or methods.
 */
package pl.ixdavia.api.model;

public class FeaturesDetails {
}
