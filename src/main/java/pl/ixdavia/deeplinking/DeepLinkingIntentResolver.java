package pl.ixdavia.deeplinking;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.regex.Pattern;

import pl.ixdavia.android.slinger.mapping.IntentResolver;
import pl.ixdavia.android.slinger.mapping.UriMapping;
import pl.ixdavia.android.slinger.mapping.UriMappingBuilder;

/**
 * Maps the indexed web links of the app's domain to its screens: offer pages open the offer
 * screen, pl.ixdavia.offer.OfferActivity, as a VIEW intent (it reads the offer id from the link of
 * a VIEW intent). Other links fall back to a plain VIEW intent.
 */
final class DeepLinkingIntentResolver extends IntentResolver {

    DeepLinkingIntentResolver(final Context context, final String domain) {
        super(Arrays.asList(offerMapping(context, domain)));
    }

    private static UriMapping offerMapping(final Context context, final String domain) {
        final String host = "https?://(www\\.)?" + Pattern.quote(domain) + "/";
        return new UriMappingBuilder()
                .setIntent(new Intent(Intent.ACTION_VIEW).setClassName(context, "pl.ixdavia.offer.OfferActivity"))
                .setPattern(host + "(.*i[0-9]+\\.html|ShowItem2\\.php\\?item=[0-9]+|.*item,.*,[0-9]+\\.html"
                        + "|.*przedmiot,.*,[0-9]+\\.html|.*item/index/id/[0-9]+|.*item[0-9]+_.*)([?#].*)?")
                .build();
    }
}
