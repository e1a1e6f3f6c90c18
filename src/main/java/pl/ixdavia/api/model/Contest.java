/*
 * Describes a contest as a read-only serializable value: its id, name, description, question,
 * rules URL, encouraging text and a list of Agreement items. Equality, hashing and toString each
 * cover all seven fields, so adding a field means updating all three together.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class Contest implements Serializable {
    private String id;

    private String name;

    private String description;

    /**
     * Starts as the shared immutable list from Collections.emptyList, so getAgreements returns an
     * empty list rather than null unless the field is replaced. A caller that adds to this default
     * gets UnsupportedOperationException.
     */
    private List<Agreement> agreements = Collections.emptyList();

    private String question;

    private String rulesUrl;

    private String encouragingText;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to a replaced mutable
     * list also affect equals and hashCode.
     */
    public List<Agreement> getAgreements() {
        return agreements;
    }

    public String getRulesUrl() {
        return rulesUrl;
    }

    public String getEncouragingText() {
        return encouragingText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Contest contest = (Contest) o;

        if (!ModelHelper.equal(id, contest.id)) return false;
        if (!ModelHelper.equal(name, contest.name)) return false;
        if (!ModelHelper.equal(description, contest.description)) return false;
        if (!ModelHelper.equal(agreements, contest.agreements)) return false;
        if (!ModelHelper.equal(question, contest.question)) return false;
        if (!ModelHelper.equal(rulesUrl, contest.rulesUrl)) return false;
        if (!ModelHelper.equal(encouragingText, contest.encouragingText)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The agreements element contributes the list's own hash, which for standard lists depends
        // on element order.
        return Arrays.hashCode(new Object[] { id, name, description, agreements, question, rulesUrl, encouragingText });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
          .add("id", id)
          .add("name", name)
          .add("description", description)
          .add("agreements", agreements)
          .add("question", question)
          .add("rulesUrl", rulesUrl)
          .add("encouragingText", encouragingText)
          .toString();
    }
}
