/*
 * Read-only showcase item pairing an image string with a ShowcaseAction, both null if never
 * filled.
 */
package pl.ixdavia.api.model;

public class Showcase implements java.io.Serializable {
    private String image;
    private ShowcaseAction action;

    public String getImage() {
        return image;
    }

    public ShowcaseAction getAction() {
        return action;
    }
}
