/*
 * After a login, resets all adult-category settings on a background thread; the store is built
 * from the context when startAsync runs execute().
 */
package pl.ixdavia.login;

import android.content.Context;

import pl.ixdavia.categories.AdultCategoryStore;

public final class LoggedInAction extends AsyncAction {
    private final Context context;

    public LoggedInAction(Context context) {
        this.context = context;
    }

    @Override
    protected final void execute() {
        new AdultCategoryStore(this.context).resetAll();
    }
}
