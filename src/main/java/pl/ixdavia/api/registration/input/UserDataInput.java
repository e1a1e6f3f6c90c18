/*
 * Pairs a user id with the UserData submitted for it. Both are set once by the constructor and
 * exposed by getters, with no setters.
 */
package pl.ixdavia.api.registration.input;

public class UserDataInput {
    private String userId;
    private UserData userData;

    public String getUserId() {
        return userId;
    }

    public UserData getUserData() {
        return userData;
    }

    public UserDataInput(String userId, UserData userData) {
        this.userId = userId;
        this.userData = userData;
    }
}
