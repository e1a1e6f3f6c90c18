/*
 * Pages through the user's payments from the last 90 days, 25 per request: reload sends a request
 * for the current page with a MyPaymentsCallback, and handleResults, reached from that callback or
 * from onData, adds the payments and updates the more-pages flag.
 */
package pl.ixdavia.my.payu;

import static java.util.concurrent.TimeUnit.DAYS;

import android.content.Context;

import pl.ixdavia.android.common.base.PagedDataSource;
import pl.ixdavia.api.input.MyPaymentsInput;
import pl.ixdavia.api.method.MyPaymentsMethod;
import pl.ixdavia.api.model.MyPaymentsResults;

public class MyPaymentsLoader extends PagedDataSource {

    static final String TAG = MyPaymentsLoader.class.getSimpleName();
    // 3 months
    private final long timeFrom = DAYS.toSeconds(90);

    private boolean hasMorePages = true;

    @Override
    public final void onData(Object data) {
        handleResults((MyPaymentsResults) data);
    }

    public MyPaymentsLoader(Context context) {
        super(context);

        setLimit(25);
    }

    @Override
    public final void reload() {
        final MyPaymentsMethod method = new MyPaymentsMethod();
        method.setInput(new MyPaymentsInput(timeFrom, getLimit(), getPageIndex()));
        method.setCallback(new MyPaymentsCallback(this));
        getApiClient().execute(method);
    }

    public final void handleResults(final MyPaymentsResults results) {
        addElements(results.getPayments());

        // Compares with the literal 25, not getLimit, so it matches setLimit in the constructor
        // only while both stay equal; e.g. 25 payments keeps it true, while 24, none or null sets
        // it false.
        hasMorePages = results.getPayments() != null
                && results.getPayments().size() == 25;
    }

    @Override
    public final boolean isLoading() {
        return hasMorePages;
    }

}
