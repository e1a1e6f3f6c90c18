/*
 * Holds one user id, fixed by the constructor with no setter.
 */
package pl.ixdavia.api.input;

public class UserInput {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public UserInput(String userId) {
        this.userId = userId;
    }
}
