/*
 * Checked exception carrying an API error's message and whether the user was not signed in.
 */
package pl.ixdavia.comm.webapi;

public class ApiError extends Exception {
    private boolean notLoggedIn;

    public boolean isNotLoggedIn() {
        return notLoggedIn;
    }

  public ApiError(String message, boolean notLoggedIn) {
    super(message);
    this.notLoggedIn = notLoggedIn;
  }
}
