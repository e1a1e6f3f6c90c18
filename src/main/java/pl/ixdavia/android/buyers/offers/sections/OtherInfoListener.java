package pl.ixdavia.android.buyers.offers.sections;

/**
 * A click in the other-info section, with what the clicked row carries.
 */
interface OtherInfoListener {

    void onInfoClick(String notificationType);
}
