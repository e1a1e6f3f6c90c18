/*
 * Read-only suggested category with id and name, both null until filled from outside.
 */
package pl.ixdavia.api.model;

public class SuggestionCategory implements java.io.Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
