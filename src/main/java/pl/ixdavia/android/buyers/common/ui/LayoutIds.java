/*
 * Layout resource identifiers; BadgeView inflates badgeLayout and PendingView inflates
 * pendingLayout, while the dialog layouts and button pieces are bound by name to R fields.
 */
package pl.ixdavia.android.buyers.common.ui;

public final class LayoutIds {
    public static final int layoutA = 2130903316;
    public static final int layoutB = 2130903317;
    public static final int layoutC = 2130903318;
    public static final int badgeLayout = 2130903320;
    public static final int layoutD = 2130903321;
    /**
     * Must contain the pending button, text and animator ids that PendingView looks up.
     */
    public static final int pendingLayout = 2130903322;

    /**
     * Dialog resources, by name.
     */
    public static final int allegroDialog = cz.aukro.R.layout.allegro_dialog_builder;
    public static final int allegroDialogCustom = cz.aukro.R.layout.allegro_dialog_custom;
    public static final int dialogButton = cz.aukro.R.layout.dialog_button;
    public static final int dialogButtonDivider = cz.aukro.R.layout.dialog_button_divider;
}
