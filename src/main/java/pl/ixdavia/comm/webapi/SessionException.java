/*
 * Checked exception that carries only a message, passed to Exception's constructor.
 */
package pl.ixdavia.comm.webapi;

public class SessionException extends Exception {

  public SessionException(String message) {
    super(message);
  }
}
