/*
 * Sends a free-return request for one offer and shows its outcome. The click listener built in
 * onCreateView and the request callback get this fragment, and they reach it through static
 * helpers that post view changes and dialogs to the fragment's handler. The helpers need the
 * activity, which is set in onAttach, and the root view and handler, which are set in
 * onCreateView. Because the instance is retained across configuration changes, both methods run
 * again for each new activity and refresh these fields.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewAnimator;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.common.base.ExecutorFactory;
import pl.ixdavia.android.common.base.error.ApiError;
import pl.ixdavia.api.input.FreeReturnInput;
import pl.ixdavia.api.method.FreeReturnMethod;
import pl.ixdavia.api.method.MethodExecutor;

public class FreeReturnFragment extends BaseFragment {

    static final String TAG = FreeReturnFragment.class.getSimpleName();
    /**
     * Set in onAttach; used as the context for the request executor and for every dialog.
     */
    Activity activity;
    /**
     * The host activity, cast in onAttach; FreeReturnActivity implements ReturnRequestListener.
     */
    ReturnRequestListener callback;
    View rootView;
    /**
     * Created in onCreateView on the main thread, so the runnables posted to it run there.
     */
    Handler handler;
    /**
     * Given by the activity before the fragment is shown; null when the link has no oid parameter.
     */
    String offerId;

    // Sends the free return request for the current offer.
    static void sendFreeReturnRequest(FreeReturnFragment fragment) {
        // A new executor is built from the current activity on each call, and the callback is
        // given this fragment.
        MethodExecutor executor = new ExecutorFactory().create(fragment.activity);
        FreeReturnMethod method = new FreeReturnMethod();
        method.setInput(new FreeReturnInput(fragment.offerId));
        method.setCallback(new ReturnRequestCallback(fragment));
        executor.execute(method);
    }

    static void showAnimatorChild(FreeReturnFragment fragment, int child) {
        // The animator is looked up from the current root view on each call, and the switch to the
        // given child index is posted instead of being run directly.
        ViewAnimator animator = (ViewAnimator) fragment.rootView.findViewById(R.id.requestCodeAnimator);
        fragment.handler.post(new ShowAnimatorChildRunnable(fragment, animator, child));
    }

    static void showErrorDialog(FreeReturnFragment fragment, ApiError error) {
        // Error title, the API error's user message and an OK button; an UpdateViewRunnable for
        // this fragment is passed to the dialog.
        new DialogHelper(fragment.activity, fragment.handler)
                .showMessage(fragment.getString(R.string.error), error.getUserMessage(), R.string.bs_ok,
                        new UpdateViewRunnable(fragment));
    }

    static void postRequestResult(FreeReturnFragment fragment) {
        fragment.handler.post(new ReturnSuccessRunnable(fragment));
    }

    static boolean isActive(FreeReturnFragment fragment) {
        // True only while the fragment is attached and not in the middle of removal.
        return fragment.isAdded() && !fragment.isRemoving();
    }

    static void showNetworkErrorDialog(FreeReturnFragment fragment) {
        new DialogHelper(fragment.activity, fragment.handler).showNetworkError(new UpdateViewRunnable(fragment));
    }

    static void showServerErrorDialog(FreeReturnFragment fragment) {
        new DialogHelper(fragment.activity, fragment.handler).showServerError(new UpdateViewRunnable(fragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance, with its offerId, when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_freereturn, container, false);
        handler = new Handler();

        // The requestCode button triggers the request through OffersClickListener.
        Button btn = (Button) rootView.findViewById(R.id.requestCode);

        btn.setOnClickListener(new OffersClickListener(this));

        return rootView;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the host does not implement ReturnRequestListener.
        this.callback = (ReturnRequestListener) activity;
        this.activity = activity;
    }

    public final void setOfferId(final String id) {
        this.offerId = id;
    }
}
