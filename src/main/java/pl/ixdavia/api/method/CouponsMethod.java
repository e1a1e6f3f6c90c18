/*
 * Lists coupons by passing the input's active flag and amount to the coupons service; the class is
 * marked as requiring a logged-in user.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.CouponsInput;
import pl.ixdavia.api.interfaces.CouponsInterface;

/**
 * Gets a list of coupons.
 */
@LogInRequired
public final class CouponsMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        CouponsInterface service = getService(CouponsInterface.class);

        return service.getCoupons(((CouponsInput) input).isActive(), ((CouponsInput) input).getAmount());
    }
}
