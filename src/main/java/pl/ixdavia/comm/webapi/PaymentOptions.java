/*
 * Empty serializable type with no fields, constructors or methods of its own.
 */
package pl.ixdavia.comm.webapi;

public class PaymentOptions implements java.io.Serializable {
}
