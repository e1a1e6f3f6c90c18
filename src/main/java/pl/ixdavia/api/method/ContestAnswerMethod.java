/*
 * Sends a contest answer. The contest id goes in as its own argument, and the whole input,
 * serialized to JSON, forms the string body.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.input.ContestAnswerInput;
import pl.ixdavia.api.interfaces.ContestsInterface;

import retrofit.mime.TypedString;

public final class ContestAnswerMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        final ContestsInterface contestsInterface = getService(ContestsInterface.class);
        return contestsInterface.sendAnswer(((ContestAnswerInput) input).getContestId(),
                new TypedString(toJson(input)));
    }

}
