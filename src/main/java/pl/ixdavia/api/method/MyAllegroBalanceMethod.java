/*
 * Takes no input and returns the balance call of the MyAllegro service; the LogInRequired mark
 * ties it to a logged-in account.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.interfaces.MyAllegroInterface;

/**
 * Returns the balance of the logged in account.
 */
@LogInRequired
public final class MyAllegroBalanceMethod extends ObservableMethod {

    @Override
    protected final Object runMethod() {
        final MyAllegroInterface myAllegroInterface = getService(MyAllegroInterface.class);
        return myAllegroInterface.getBalance();
    }
}
