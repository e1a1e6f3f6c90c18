/*
 * Base dialog for transaction screens. On creation and on each new intent, it reloads the
 * "thumbnail" extra into the thumbnail view and builds a new handler, listener and controller.
 * Subclasses supply the transaction type. setBusy and showPage do not touch views directly; they
 * post runnables to mHandler, so those updates run on the thread that created it, which is the one
 * running onCreate or onNewIntent.
 */
package pl.ixdavia.transact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import cz.aukro.R;

import pl.ixdavia.common.Thumbnail;
import pl.ixdavia.util.AllegroDialog;

/**
 * Abstract activity representing a dialog used for transactions.
 * 
 */
public abstract class TransactDialogActivity extends AllegroDialog {

    protected Handler mHandler;
    protected Thumbnail thumbnail;
    protected TransactController transactController;

    protected abstract int getTransactionType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initContent();
    }

    /**
     * Runs again for every new intent, so the thumbnail, handler and controller always match the
     * latest intent. The controller is given the handler made here and a listener built around
     * this activity, and earlier ones are replaced.
     */
    protected void initContent() {
        thumbnail = (Thumbnail) getIntent().getSerializableExtra("thumbnail");
        ImageView iv = (ImageView) findViewById(R.id.thumbnail);
        if (thumbnail != null) {
            iv.setImageBitmap(thumbnail.getBitmap());
        } else {
            iv.setImageResource(R.drawable.no_thumb);
        }

        TransactListener transactListener = new TransactListener(this);
        mHandler = new Handler();
        transactController = new TransactController(this, mHandler, transactListener);
    }

    @Override
    protected void onCancel() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Relies on initContent having run, because mHandler is only assigned there.
     */
    protected final void setBusy(boolean busy) {
        Runnable busyUpdater = new BusyRunnable(this,busy);
        mHandler.post(busyUpdater);
    }

    protected final void showPage(int which) {
        ViewAnimator transactAnimator = (ViewAnimator) findViewById(R.id.transactAnimator);
        Runnable pageShower = new PageSwitchRunnable(this,transactAnimator, which);
        mHandler.post(pageShower);
    }
}
