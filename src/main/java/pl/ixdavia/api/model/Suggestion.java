/*
 * Holds a suggestion as an integer type, a phrase and a category, with value-based equals,
 * hashCode and toString over all three. The getters use names other than the fields: getSuggestion
 * returns phrase and getSuggestionCategory returns category. No method assigns the fields, so they
 * start as 0 and null.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class Suggestion {
    private int type;
    private String phrase;
    private SuggestionCategory category;

    public Suggestion() {
    }

    public int getType() {
        return type;
    }

    public String getSuggestion() {
        return phrase;
    }

    public SuggestionCategory getSuggestionCategory() {
        return category;
    }

    @Override public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final Suggestion that = (Suggestion) object;
        return ModelHelper.equal(type, that.type) &&
            ModelHelper.equal(phrase, that.phrase) &&
            ModelHelper.equal(category, that.category);
    }

    @Override public int hashCode() {
        return Arrays.hashCode(new Object[]{
            type,
            phrase,
            category
        });
    }

    @Override public String toString() {
      return ModelHelper.toStringHelper(this)
          .add("type", type)
          .add("phrase", phrase)
          .add("category", category)
          .toString();
    }
}
