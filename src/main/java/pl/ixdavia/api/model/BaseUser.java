/*
 * Serializable user reference with only an id and a login, both read-only.
 */
package pl.ixdavia.api.model;

public class BaseUser implements java.io.Serializable {
    private String id;
    private String login;

    public String getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }
}
