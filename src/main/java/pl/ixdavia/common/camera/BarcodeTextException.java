/*
 * Checked exception that carries a text value, read back by getText.
 */
package pl.ixdavia.common.camera;

@Deprecated
public final class BarcodeTextException extends Exception {

  private final String text;

  public BarcodeTextException(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
