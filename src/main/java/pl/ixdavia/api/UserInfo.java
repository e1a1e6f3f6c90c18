/*
 * Holds a user name and a scope list that starts empty; only the name is exposed.
 */
package pl.ixdavia.api;

import java.util.Collections;
import java.util.List;

class UserInfo {
    private String user_name;

    @SuppressWarnings("unused")
    private List<String> scope = Collections.emptyList();

    public UserInfo() {
    }

    public final String getUserName() {
        return user_name;
    }
}
