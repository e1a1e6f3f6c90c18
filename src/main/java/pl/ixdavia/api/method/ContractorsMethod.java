package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.interfaces.MyAllegroInterface;

/**
 * Lists the contractors (buyers) of one of the signed-in seller's offers; the input is the offer
 * id.
 */
@LogInRequired
public final class ContractorsMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        return getService(MyAllegroInterface.class).getContractors((String) input);
    }
}
