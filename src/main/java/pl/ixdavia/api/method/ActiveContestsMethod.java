package pl.ixdavia.api.method;

import pl.ixdavia.api.input.ActiveContestsInput;
import pl.ixdavia.api.interfaces.ContestsInterface;

/**
 * Method for getting the contests open to a purchase of the given total price.
 */
public final class ActiveContestsMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        final ContestsInterface contestsInterface = getService(ContestsInterface.class);
        final ActiveContestsInput contestsInput = (ActiveContestsInput) input;
        return contestsInterface.getActiveContests(contestsInput.getCustomTag(),
                contestsInput.getTotalPrice(), contestsInput.getCurrency());
    }

}
