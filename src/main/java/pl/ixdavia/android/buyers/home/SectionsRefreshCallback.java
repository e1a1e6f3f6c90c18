/*
 * Receives the outcome of a batch section load for HomeFragment: onFinished stops the
 * swipe-refresh spinner and onErrors reports failures. The errors go to HomeErrorHandler first,
 * and a short toast appears only when the handler does not handle them and force is true.
 */
package pl.ixdavia.android.buyers.home;

import android.widget.Toast;

import java.util.List;

import pl.ixdavia.android.buyers.home.util.HomeErrorHandler;
import pl.ixdavia.android.buyers.home.sections.BatchCallback;

final class SectionsRefreshCallback implements BatchCallback {
    final HomeFragment fragment;

    SectionsRefreshCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onErrors(List<Exception> errors, boolean force) {
        // Nothing is reported when there is no activity or it is finishing.
        if (fragment.activity != null && !fragment.activity.isFinishing()) {
            final HomeErrorHandler errorHandler = new HomeErrorHandler(
                    fragment.getActivity()
            );
            if (!errorHandler.handle(errors) && force) {
                Toast.makeText(fragment.activity, HomeDimenIds.ERROR_TOAST, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
