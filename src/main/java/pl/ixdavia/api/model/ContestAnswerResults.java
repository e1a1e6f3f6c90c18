/*
 * Carries the outcome of answering a contest: the contest id, the answer text and the user id. The
 * fields are read-only, and value equality covers all three.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class ContestAnswerResults implements Serializable {
    private String contestId;

    private String answer;

    private String userId;

    public String getAnswer() {
        return answer;
    }

    public String getContestId() {
        return contestId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Fields are compared in the order contestId, answer, userId. The getClass check means only
     * exact ContestAnswerResults instances can match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContestAnswerResults results = (ContestAnswerResults) o;

        if (!ModelHelper.equal(contestId, results.contestId)) return false;
        if (!ModelHelper.equal(answer, results.answer)) return false;
        if (!ModelHelper.equal(userId, results.userId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Fields go into the array in the same order that equals checks them. A null field adds 0
        // through Arrays.hashCode.
        return Arrays.hashCode(new Object[] { contestId, answer, userId });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("contestId", contestId)
                .add("answer", answer)
                .add("userId", userId)
                .toString();
    }
}
