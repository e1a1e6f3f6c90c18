/*
 * Receives the login of a loaded user; UserSubscriber calls it for each user it receives.
 */
package pl.ixdavia.android.buyers.listings.filter;

public interface LoginCallback {
    void onLogin(String login);
}
