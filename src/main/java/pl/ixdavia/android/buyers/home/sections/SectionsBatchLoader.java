/*
 * Runs one refresh across several loaders and reports once, after all of them have answered. load
 * registers itself with each loader, counts outstanding loaders and refreshes them; each data
 * change or error decrements the count. At zero it reports collected errors, then completion. A
 * load call made while a batch is running is ignored, so its callback never fires.
 */
package pl.ixdavia.android.buyers.home.sections;

import java.util.ArrayList;
import java.util.List;

public final class SectionsBatchLoader implements SectionListener {

    private BatchCallback callback;
    private List<Exception> exceptions = new ArrayList<>();

    /**
     * Outstanding answers in the current batch; each onDataChanged or onError consumes one.
     */
    private int remaining;
    private boolean hasErrors;
    private boolean running;
    private boolean fromNetwork;

    /**
     * Refresh starts are not counted; only outcomes are.
     */
    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onDataChanged() {
        onTaskDone();
    }

    @Override
    public final void onError(Exception e) {
        hasErrors = true;
        exceptions.add(e);

        onTaskDone();
    }

    public final void load(List<BargainsLoader> sources, BatchCallback batchCallback, boolean fromNetwork) {
        if (running) {
            return;
        }
        running = true;
        // Errors are cleared only when a new batch starts, so the list passed to onErrors stays
        // intact until then.
        exceptions.clear();

        callback = batchCallback;
        this.fromNetwork = fromNetwork;
        // With three loaders, remaining starts at 3; after two data changes and one error it
        // reaches zero and finish reports one exception.
        remaining = sources.size();

        if (remaining > 0) {
            for (BargainsLoader source : sources) {
                source.addListener(this);
                source.refresh();
            }
        } else {
            // With no loaders nothing would ever call back, so completion is reported at once.
            finish();
        }
    }

    private void onTaskDone() {
        remaining--;
        if (remaining == 0) {
            finish();
        }
    }

    private void finish() {
        // Cleared before the callbacks run, so a callback can start a new batch without it being
        // ignored.
        running = false;
        if (hasErrors) {
            // onErrors always comes before onFinished, and onFinished is called whether or not
            // errors occurred.
            callback.onErrors(exceptions, fromNetwork);
            hasErrors = false;
        }
        callback.onFinished();
    }
}
