/*
 * Supplies a headers interceptor that adds an Accept-Language header carrying the given language
 * to each request.
 */
package pl.ixdavia.api.method;

final class AcceptLanguageHeader extends HeadersInterceptor {

    private AcceptLanguageHeader(final HeadersBuilder headersBuilder) {
        super(headersBuilder);
    }

    public static AcceptLanguageHeader forLanguage(final String lang) {
        final HeadersBuilder builder = new HeadersBuilder();
        // With a null language the builder stays empty, so requests go out without this header.
        if (lang != null) {
            builder.header("Accept-Language", lang);
        }
        return new AcceptLanguageHeader(builder);
    }
}
