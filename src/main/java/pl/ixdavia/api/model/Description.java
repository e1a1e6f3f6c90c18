/*
 * Pairs an HTML form and a plain-text form of the same content. It can be built empty or through
 * its two-argument constructor, and has value equality over both fields.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class Description implements Serializable {
    private String html;

    private String plainText;

    /**
     * Leaves both fields null, so getHtml and getText return null until values are supplied.
     */
    public Description() {
    }

    public Description(String html, String plainText) {
        this.html = html;
        this.plainText = plainText;
    }

    public String getHtml() {
        return html;
    }

    /**
     * The getter is named getText while the field is plainText, and toString labels the value
     * "plainText".
     */
    public String getText() {
        return plainText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Description that = (Description) o;

        if (!ModelHelper.equal(html, that.html)) return false;
        if (!ModelHelper.equal(plainText, that.plainText)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { html, plainText });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("html", html)
                .add("plainText", plainText)
                .toString();
    }
}
