package pl.ixdavia.login;

import java.io.Serializable;

/**
 * What a login screen keeps to run after a successful login; it travels in an intent extra.
 */
public interface LoginSuccessCallback extends Serializable {
}
