/*
 * Runs each subclass's execute() on its own new thread through startAsync.
 */
package pl.ixdavia.login;

public abstract class AsyncAction {
    protected abstract void execute();

    public final void startAsync() {
        new AsyncActionThread(this).start();
    }
}
