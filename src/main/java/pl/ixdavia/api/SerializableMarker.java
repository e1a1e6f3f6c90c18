/*
 * Empty class whose one trait is that it implements java.io.Serializable.
 */
package pl.ixdavia.api;

import java.io.Serializable;

public final class SerializableMarker implements Serializable {

}
