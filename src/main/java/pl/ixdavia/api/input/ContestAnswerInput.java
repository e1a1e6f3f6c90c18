/*
 * Immutable holder for one contest answer: a contest id, the answer text and a custom tag, all
 * fixed at construction.
 */
package pl.ixdavia.api.input;

public class ContestAnswerInput {

    /**
     * Marked transient, so Java serialization leaves the id out.
     */
    private final transient String id;
    private final String answer;
    private final String customTag;

    public ContestAnswerInput(String id, String answer, String customTag) {
        this.id = id;
        this.answer = answer;
        this.customTag = customTag;
    }

    public String getAnswer() {
        return answer;
    }

    public String getContestId() {
        return id;
    }

    public String getCustomTag() {
        return customTag;
    }
}
