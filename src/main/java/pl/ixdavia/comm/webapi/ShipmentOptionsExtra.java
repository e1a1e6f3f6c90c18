/*
 * Empty serializable type with no fields or methods of its own.
 */
package pl.ixdavia.comm.webapi;

public class ShipmentOptionsExtra implements java.io.Serializable {
}
