/*
 * Answers the analytics user-id and login queries from the session that
 * AllegroApplication.getUserSession returns for the held application, looking the session up again
 * on each call.
 */
package pl.ixdavia;

import pl.ixdavia.android.common.analytics.UserInfoListener;

final class UserInfoProvider implements UserInfoListener {
    final AllegroApplication application;

    UserInfoProvider(AllegroApplication application) {
        this.application = application;
    }

    @Override
    public final String getUserId() {
        return AllegroApplication.getUserSession(this.application).getUserId();
    }

    @Override
    public final boolean isLoggedIn() {
        return AllegroApplication.getUserSession(this.application).isLoggedIn();
    }
}
