/*
 * Ignores its argument and returns the owner's runMethod result, turning an emitted signal into
 * the actual server call.
 */
package pl.ixdavia.api.method;

import rx.functions.Func1;

/** Simply calls {@link ObservableMethod#runMethod()} */
final class ExecuteFunc implements Func1 {

    final ObservableMethod owner;

    ExecuteFunc(ObservableMethod owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object empty) {
        return owner.runMethod();
    }
}
