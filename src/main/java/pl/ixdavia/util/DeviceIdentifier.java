package pl.ixdavia.util;

import android.content.Context;
import android.content.SharedPreferences;

import pl.ixdavia.auth.AccountManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Identifies a user in a device without keeping any sensitive data. Provides a unique and fixed identifier for
 * a specific user to identify it in a device without a need of keeping any sensitive data.
 *
 */
public final class DeviceIdentifier {

	private AccountManager loginSession;

    /**
     * Static, so it is shared by all instances and loaded from preferences at most once per
     * process.
     */
    private static String uuid = null;

	public final String getHashedId(final Context context) {

        if (uuid == null) {
            SharedPreferences prefs = context.getSharedPreferences("app_identifier", Context.MODE_PRIVATE);
            uuid = prefs.getString("uuid_key", null);
            // Generated once and stored under "uuid_key", so it stays the same across restarts
            // until app data is cleared.
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                prefs.edit().putString("uuid_key", uuid).commit();
            }
        }

		final String login = loginSession != null ? loginSession.getLogin() :
				new AccountManager(context).getLogin();
		// Hashing the uuid joined with the login gives a different id for each login on the same
		// device.
		final byte[] encodedLogin = org.apache.commons.codec.binary.StringUtils.getBytesUtf8(uuid + login);
		final MessageDigest digest = getDigest("SHA-256");
		final byte[] hash = digest.digest(encodedLogin);
		final char[] hex = org.apache.commons.codec.binary.Hex.encodeHex(hash);
		return new String(hex);
	}

	/**
	 * A missing algorithm is rethrown unchecked, so callers never handle a checked exception.
	 */
	private static MessageDigest getDigest(final String algorithm) {
		try {
			return MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
