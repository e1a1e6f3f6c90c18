/*
 * Base for DialogFragments backed by an AlertDialog. Subclasses supply the title and content view,
 * and builder creation can be overridden through createBuilder. onResume widens the window to a
 * resource-defined fraction of the display width. Every dismissal posts an event on
 * TrackerBus.OFFER_FRAGMENT_INSTANCE.
 */
package pl.ixdavia.android.buyers.common.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dordarex.android.tracker.DefaultBusEvent;
import com.dordarex.android.tracker.TrackerBus;

import pl.ixdavia.android.buyers.common.ui.DimenIds;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = createBuilder(savedInstanceState);
        String title = getTitle();
        // A null title leaves the dialog without a title bar text.
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setView(createContentView(LayoutInflater.from(getActivity())));
        return builder.create();
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        final WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        final Display display = windowManager.getDefaultDisplay();
        display.getSize(size);
        float windowWidth = size.x;
        TypedValue outValue = new TypedValue();
        // The ratio must be a float-typed resource for getFloat to read it; resolveRefs follows
        // references to it.
        getResources().getValue(DimenIds.dialogWidthRatio, outValue, true);
        // For example, a display 1080 px wide with a ratio of 0.9 gives a window 972 px wide.
        windowParams.width = (int) (windowWidth * outValue.getFloat());
        window.setAttributes(windowParams);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message stops the dialog from reporting a
        // dismissal when only the view is torn down, as on a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    protected AlertDialog.Builder createBuilder(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity());
    }

    protected abstract View createContentView(final LayoutInflater inflater);

    protected abstract String getTitle();

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted after the framework's dismissal handling, once per dismissal.
        TrackerBus.OFFER_FRAGMENT_INSTANCE.post(new DefaultBusEvent());
    }

}
