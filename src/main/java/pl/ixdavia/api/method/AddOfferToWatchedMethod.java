/*
 * Sends the offer ids of an AddOfferToWatchedInput to the watched-offers service as a single
 * multipart form part named offers, and returns that call's result.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.AddOfferToWatchedInput;
import pl.ixdavia.api.interfaces.WatchedOffersInterface;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedString;

/**
 * Adds offers to the watched list of the logged in account.
 */
@LogInRequired
public final class AddOfferToWatchedMethod extends InputMethod {
    @Override
    protected final Object runMethod() {
        final WatchedOffersInterface woi = getService(WatchedOffersInterface.class);
        final MultipartTypedOutput output = new MultipartTypedOutput();
        output.addPart("offers", new TypedString(joinWithComma(((AddOfferToWatchedInput) input).getOfferIds())));
        return woi.addOfferToWatched(output);
    }

    /**
     * Appends a comma after every element, the last included, so {"a","b"} becomes "a,b," and an
     * empty array gives ""; a null element is written as "null".
     */
    private static String joinWithComma(final String[] stringArray) {
        final StringBuilder builder = new StringBuilder();
        for (final String string : stringArray) {
            builder.append(string).append(",");
        }
        return builder.toString();
    }
}
