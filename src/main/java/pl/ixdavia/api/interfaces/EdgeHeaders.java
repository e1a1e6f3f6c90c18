/*
 * Header strings in Retrofit's name:value form for the vnd.allegro.public.v1+json media type. The
 * private constructor throws, which blocks instantiation even through reflection.
 */
package pl.ixdavia.api.interfaces;

/**
 * Header annotations for Allegro Edge.
 */
public final class EdgeHeaders {
	
	private EdgeHeaders() {
		throw new AssertionError("No instances.");
	}

	public static final String CONTENT_TYPE_V1 = "content-type" + ":" + "application/" + "vnd.allegro.public.v1+json";
	public static final String ACCEPT_V1 = "accept" + ":" + "application/" + "vnd.allegro.public.v1+json";
}
