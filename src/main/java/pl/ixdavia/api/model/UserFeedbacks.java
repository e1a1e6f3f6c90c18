/*
 * Groups a total count and three UserFeedbackStats objects for positive, neutral and negative
 * feedback. The nested objects are compared and hashed as part of this one, which relies on
 * UserFeedbackStats defining value-based equals and hashCode.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class UserFeedbacks implements Serializable {
    /**
     * Stored as a separate total alongside the nested stats, and nothing here relates it to their
     * all counts.
     */
    private int all;
    private UserFeedbackStats positive;
    private UserFeedbackStats neutral;
    private UserFeedbackStats negative;

    public int getAll() {
        return all;
    }

    public UserFeedbackStats getPositive() {
        return positive;
    }

    public UserFeedbackStats getNeutral() {
        return neutral;
    }

    public UserFeedbackStats getNegative() {
        return negative;
    }

    @Override public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final UserFeedbacks that = (UserFeedbacks) object;
        return ModelHelper.equal(all, that.all)
            && ModelHelper.equal(positive, that.positive)
            && ModelHelper.equal(neutral, that.neutral)
            && ModelHelper.equal(negative, that.negative);
    }

    @Override public int hashCode() {
        // Arrays.hashCode calls hashCode on each nested stats object, so the result changes with
        // their figures, and a null group contributes 0.
        return Arrays.hashCode(new Object[]{
                all,
                positive,
                neutral,
                negative
        });
    }

    @Override public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("all", all)
                .add("positive", positive)
                .add("neutral", neutral)
                .add("negative", negative)
                .toString();
    }
}
