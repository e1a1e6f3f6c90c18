/*
 * Host-activity contract giving MessageToSellerFragment the message to prefill; null shows as
 * empty.
 */
package pl.ixdavia.payment;

import pl.ixdavia.common.ActivityComponent;

interface MessageToSellerProvider extends ActivityComponent {

    String getMessageToSeller();
}
