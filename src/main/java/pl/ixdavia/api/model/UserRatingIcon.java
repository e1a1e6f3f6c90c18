/*
 * Serializable marker type with no fields or methods of its own.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;

public class UserRatingIcon implements Serializable {
}
