/*
 * Overlay screen for a free return: the "oid" query parameter of a "freeReturn" link is passed to
 * a FreeReturnFragment, and the listener callbacks close the screen with RESULT_OK on success or
 * RESULT_CANCELED from updateView.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.net.Uri;

import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;

public class FreeReturnActivity extends BaseOverlayActivity implements ReturnRequestListener {


    @Override
    protected final void loadInitialState() {
        Uri uri = getIntent().getData();
        // Any other link, or an intent without data, leaves the overlay with no fragment; a link
        // without oid passes a null id.
        if (uri != null && "freeReturn".equals(uri.getAuthority())) {
            final String offerId = uri.getQueryParameter("oid");
            final FreeReturnFragment fragment = new FreeReturnFragment();
            fragment.setOfferId(offerId);

            replaceFragment(fragment);
        }
    }


    
    @Override
    public final void onRequestSucceeded() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void updateView() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected final String getSource() {
        return "/FreeReturn";
    }
}
