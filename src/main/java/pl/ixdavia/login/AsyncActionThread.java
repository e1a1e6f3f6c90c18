/*
 * Thread whose run() calls the wrapped action's execute(); each startAsync call creates a new one.
 */
package pl.ixdavia.login;

final class AsyncActionThread extends Thread {
    final AsyncAction action;

    AsyncActionThread(AsyncAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.execute();
    }
}
