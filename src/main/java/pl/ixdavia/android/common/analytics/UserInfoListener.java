/*
 * Callback that reports login state and the user id. TrackerConfig requires one.
 */
package pl.ixdavia.android.common.analytics;

public interface UserInfoListener {

  boolean isLoggedIn();

  String getUserId();
}
