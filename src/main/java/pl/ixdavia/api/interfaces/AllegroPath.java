/*
 * Path segments, each ending in a slash, that the Retrofit interfaces join into endpoint URLs.
 * MY_ALLEGRO nests under ALLEGRO, giving allegro/my/.
 */
package pl.ixdavia.api.interfaces;

public interface AllegroPath {
	
	static final String ALLEGRO = "allegro/";
	static final String SHOPPING = "shopping/";
	static final String USERS = "users/";

	static final String PAYBACK = "payback/";
	
	static final String PUSH = "push/";
	
	static final String PAYMENTS = "payments/";
	static final String UPDATES = "updates/";
	static final String PICTURUS = "picturus/";
	
	static final String GENERAL_DELIVERY_PATH = "generaldelivery/";
	static final String MY_ALLEGRO = ALLEGRO + "my/";

}
