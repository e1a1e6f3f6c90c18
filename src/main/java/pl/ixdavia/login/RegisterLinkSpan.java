/*
 * Clickable span for the registration link. Tapping it opens the registration URL from the API
 * configuration in the fragment's activity and records a click tracking event. The link is drawn
 * in the given color with no underline.
 */
package pl.ixdavia.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;
import pl.ixdavia.ScreenAlias;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.base.api.ApiConfigLoader;
import pl.ixdavia.localization.AppConfigs;
import pl.ixdavia.util.ActivityUtils;

final class RegisterLinkSpan extends ClickableSpan {
    final LoginFragment fragment;
    final int color;

    RegisterLinkSpan(LoginFragment fragment, int color) {
        this.fragment = fragment;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        AppConfigs.getFeaturesConfig();
        ActivityUtils.openUrl(this.fragment.activity, ApiConfigLoader.getProvider(this.fragment.activity).getApiConfig().getRegistrationUrl());
        TrackerFacade.track(TrackEvent.hitBuilder()
                .setAction(EventType.CLICK.toString()).setCategory(TrackingScreen.REGISTRATION.toString())
                .setLabel(ScreenAlias.AUTHENTICATION.toString()).build());
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // super is not called, so only the given color and the removed underline apply instead of
        // the default link style.
        paint.setColor(this.color);
        paint.setUnderlineText(false);
    }
}
