/*
 * Serializable settings object that AllegroDialog reads after it is passed as the "builder" intent
 * extra. Every value it holds must therefore be serializable, including callbacks and
 * CharSequences.
 */
package pl.ixdavia.android.buyers.common.ui.dialog;

import android.text.util.Linkify;

import java.io.Serializable;

public final class DialogBuilder implements Serializable {

    /**
     * "NO_VALUE" marks a field as unset; AllegroDialog skips the view for any text still equal to
     * it.
     */
    CharSequence title = "NO_VALUE";
    String firstButtonText = "NO_VALUE";
    ButtonCallback firstButtonCallback;
    ButtonStyle firstButtonStyle = ButtonStyle.WHITE;
    CharSequence secondButtonText = "NO_VALUE";
    ButtonCallback secondButtonCallback;
    ButtonStyle secondButtonStyle = ButtonStyle.WHITE;
    CharSequence thirdButtonText = "NO_VALUE";
    ButtonStyle thirdButtonStyle = ButtonStyle.WHITE;
    CharSequence message = "NO_VALUE";
    /**
     * By default, links of every kind Linkify detects are made clickable in the message.
     */
    int messageAutoLinkMask = Linkify.ALL;
    /**
     * -1 means no extra content layout is inflated.
     */
    int contentLayoutId = -1;

    public void setTitle(final CharSequence title) {
        this.title = title;
    }

    /**
     * Leaves the current style in place, WHITE unless the three-argument overload set another.
     */
    public void setFirstButton(final String firstButtonText, final ButtonCallback firstButtonCallback) {
        this.firstButtonText = firstButtonText;
        this.firstButtonCallback = firstButtonCallback;
    }

    /**
     * Leaves secondButtonStyle unchanged.
     */
    public void setSecondButton(final String secondButtonText, final ButtonCallback secondButtonCallback) {
        this.secondButtonText = secondButtonText;
        this.secondButtonCallback = secondButtonCallback;
    }

    public void setFirstButton(final String firstButtonText, final ButtonCallback firstButtonCallback, final ButtonStyle firstButtonStyle) {
        this.firstButtonText = firstButtonText;
        this.firstButtonCallback = firstButtonCallback;
        this.firstButtonStyle = firstButtonStyle;
    }

    public void setMessage(final CharSequence message) {
        this.message = message;
    }

    public void setAutoLinkMask(final int autoLinkMask) {
        this.messageAutoLinkMask = autoLinkMask;
    }

    public void setContentLayoutId(final int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }
}
