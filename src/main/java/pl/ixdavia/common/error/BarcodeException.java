/*
 * Abstract checked exception whose constructor passes its text on as the message.
 */
package pl.ixdavia.common.error;

@Deprecated
public abstract class BarcodeException extends Exception {

  public BarcodeException(String text) {
    super(text);
  }

}
