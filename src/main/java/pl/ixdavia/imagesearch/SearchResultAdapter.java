/*
 * Adapts MessageListener for ImageSearchIntentHandler: each message received is passed to
 * Navigator.startSearch with the owner's activity and a null third argument.
 */
package pl.ixdavia.imagesearch;

import pl.ixdavia.common.messages.MessageListener;
import pl.ixdavia.util.Navigator;

final class SearchResultAdapter implements MessageListener {
    final ImageSearchIntentHandler owner;

    SearchResultAdapter(ImageSearchIntentHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(String message) {
        Navigator.startSearch(owner.activity, message, null);
    }
}
