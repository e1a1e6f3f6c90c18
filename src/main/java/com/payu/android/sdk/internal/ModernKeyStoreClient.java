/*
 * KeyStoreClient variant that reaches the key store through Binder instead of the socket protocol.
 * create3 looks up the keystore service by reflection on the platform service registry and wraps
 * it in a KeyStoreService. Each override makes one remote call and turns its status code into a
 * boolean or a KeyStoreState. The inherited transact and state of KeyStoreClient are never
 * touched. KeyStoreClientFactory picks this class on KitKat and later.
 */
package com.payu.android.sdk.internal;

import android.os.IBinder;
import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * {@link com.payu.android.sdk.internal.KeyStoreClient} implementation dedicated for Android from
 * version 4.4 and up.
 * Uses hidden API's to access Android system Key Store.
 */
final class ModernKeyStoreClient extends KeyStoreClient {
    /**
     * Each reflection failure, such as a missing class or method, is rethrown as an unchecked
     * RuntimeException, so callers do not have to handle the checked types.
     */
    public static ModernKeyStoreClient create3() {
        try {
            Class clazz = Class.forName("android.os.ServiceManager");
            Method method = clazz.getMethod("getService", new Class[]{String.class});
            // getService is static, so the receiver is null, and the returned Object is then cast
            // to IBinder.
            Object binder = method.invoke((Object) null, new Object[]{"android.security.keystore"});
            IBinder remote = (IBinder) binder;
            // asInterface gives the local implementation if one is registered in this process, and
            // a KeyStoreProxy otherwise.
            KeyStoreService keyStoreService = KeyStoreService.KeyStoreStub.asInterface(remote);
            return new ModernKeyStoreClient(keyStoreService);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    private final KeyStoreService keyStoreService;

    private static final int NO_ERROR = 1;
    private static final int LOCKED = 2;
    private static final int UNINITIALIZED = 3;

    private int state = NO_ERROR;

    private ModernKeyStoreClient(KeyStoreService keyStoreService) {
        this.keyStoreService = keyStoreService;
    }

    @Override
    public boolean contains(String key) {
        try {
            // Only status 1 counts as present, and a RemoteException is swallowed and gives false,
            // as a socket failure does in KeyStoreClient.
            return keyStoreService.exists(key, -1) == NO_ERROR;
        } catch (RemoteException e) {
            // DO NOT THROW :)
        }
        return false;
    }

    @Override
    public boolean remove(String key) {
        try {
            // True only for status 1, with a RemoteException giving false.
            return keyStoreService.delete(key, -1) == NO_ERROR;
        } catch (RemoteException e) {
            // DO NOT THROW :)
        }
        return false;
    }

    @Override
    public byte[] getValue(String key) {
        byte[] result = null;
        try {
            // Returns null when the remote call throws, so from the return value alone callers
            // cannot tell a failed call from a missing entry.
            result = keyStoreService.get(key);
        } catch (RemoteException ignored) {
        }

        return result;
    }

    @Override
    public boolean put(String key, byte[] value) {
        return insert(key, value, -1, KEYSTORE_FLAG_ENCRYPTED);
    }

    private static final int KEYSTORE_FLAG_ENCRYPTED = 1;

    private boolean insert(String key, byte[] value, int uid, int flags) {
        try {
            // True only for status 1, and false on RemoteException, which leaves the caller to
            // decide how to handle a failed store.
            return keyStoreService.insert(key, value, -1, KEYSTORE_FLAG_ENCRYPTED) == NO_ERROR;
        } catch (RemoteException e) {
            // DO NOT THROW :)
        }
        return false;
    }

    @Override
    public KeyStoreState getState() {
        try {
            // One remote call per getState, so the answer always reflects the current service
            // status.
            int currentState = keyStoreService.getState();
            switch (currentState) {
                case NO_ERROR:
                    return KeyStoreState.UNLOCKED;
                case LOCKED:
                    return KeyStoreState.LOCKED;
                case UNINITIALIZED:
                    return KeyStoreState.UNINITIALIZED;
                default:
                    throw new AssertionError(currentState);
            }
        } catch (RemoteException e) {
            // Unlike the other methods, getState does not swallow errors: a RemoteException or an
            // unknown code ends in AssertionError, so KeyStoreAvailability.isUnlocked sees an
            // Error rather than false.
            throw new AssertionError(e);
        }
    }
}
