package com.payu.android.sdk.internal;

import android.content.SharedPreferences;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Performs all operations on {@link android.content.SharedPreferences}.
 */
class SecurePreferenceStore implements EncryptionKeySource {

    /**
     * Preference name for each user type. Renaming an entry leaves credentials stored under the
     * old name unreadable.
     */
    private static final Map<UserType, String> USER_KEYS = Maps.newEnumMap(UserType.class);
    private static final String TAG = SecurePreferenceStore.class.getSimpleName();

    static {
        USER_KEYS.put(UserType.MERCHANT_USER, "animation_speed_x");
        USER_KEYS.put(UserType.PAYU_USER, "animation_speed_y");
    }

    private SharedPreferences preferences;
    private KeyStoreAvailability availability;
    private EncryptionKeyProvider keyProvider;
    private Encryptor encryptor;

    public SecurePreferenceStore(final SharedPreferences preferences, final KeyStoreAvailability availability,
                                 final EncryptionKeyProvider keyProvider, final Encryptor encryptor) {
        this.preferences = preferences;
        this.availability = availability;
        this.keyProvider = keyProvider;
        this.encryptor = encryptor;
    }

    /**
     * Reads the stored credentials of the given type of user, if any exist.
     *
     * @param userType the type of user
     * @return the user's credentials, or an absent value if the key store is locked or none are stored
     */
    @Override
    public final Optional<UserCredentials> getCredentials(UserType userType) {
        Optional<UserCredentials> userCredentials;
        // While the key store is not unlocked, stored credentials are treated as absent rather
        // than decrypted.
        if (!availability.isUnlocked()) {
            userCredentials = Optional.absent();
        } else {
            String encryptedCredentials = preferences.getString(keyName(userType), null);
            if (Strings.isNullOrEmpty(encryptedCredentials)) {
                userCredentials = Optional.absent();
            } else {
                // getKey creates and stores a new key if the key store no longer holds one.
                userCredentials = encryptor.decrypt(keyProvider.getKey(), encryptedCredentials);
            }
        }
        return userCredentials;
    }

    /**
     * Check existence of user credentials for the given type of user.
     *
     * @param userType the type of user
     * @return {@code true} the user credentials exist {@code false} the user credentials do NOT exist.
     */
    @Override
    public final boolean hasCredentials(UserType userType) {
        // Does not check the key store state, so this can be true while getCredentials returns
        // absent.
        return !Strings.isNullOrEmpty(preferences.getString(keyName(userType), null));
    }

    @Override
    public final void removeCredentials(UserType userType) {
        // commit writes synchronously before returning.
        preferences.edit().remove(keyName(userType)).commit();
    }

    @Override
    public final void saveCredentials(UserType userType, UserCredentials userCredentials) {
        // While the key store is locked, the save is skipped without any signal to the caller.
        if (availability.isUnlocked()) {
            try {
                String encryptedCredentials = encryptor.encrypt(keyProvider.getKey(), userCredentials);

                preferences.edit().putString(
                        keyName(userType),
                        encryptedCredentials
                ).commit();
            } catch (EncryptionException e) {
                // If encryption fails, any previously saved credentials for this user type are
                // removed.
                removeCredentials(userType);
                return;
            }
        }
    }

    private static String keyName(final UserType userType) {
        return USER_KEYS.get(userType);
    }
}
