/*
 * Binder interface to the system key store service, laid out like a generated AIDL interface.
 * KeyStoreStub.asInterface turns a raw IBinder into a KeyStoreService, and KeyStoreProxy packs
 * each call into a Parcel, sends it with IBinder.transact and reads back an int or byte array.
 * Each proxy method writes the interface token first, then its arguments in a fixed order, and
 * checks for a remote exception before reading the result. The argument order and transaction
 * numbers must therefore match what the service on the other side reads. ModernKeyStoreClient and
 * ReflectiveKeyStoreClient both use it after looking the service up by name.
 */
package com.payu.android.sdk.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hidden interface to access Android system Key Store
 */
public interface KeyStoreService extends IInterface {

    /**
     * Returns the key store's raw status code, which the clients map 1, 2 and 3 to KeyStoreState.
     */
    int getState() throws RemoteException;

    /**
     * Returns the bytes the service wrote back for key.
     */
    byte[] get(String key) throws RemoteException;

    /**
     * Returns a status code, and the callers in this package treat only 1 as success.
     */
    int insert(String key, byte[] value, int uid, int flags) throws RemoteException;

    int delete(String key, int uid) throws RemoteException;

    /**
     * Returns a status code, and the clients read 1 as meaning the key is present.
     */
    int exists(String key, int uid) throws RemoteException;

    /**
     * Receiving half: a Binder subclass that dispatches incoming calls to its own getState.
     */
    abstract class KeyStoreStub extends Binder implements KeyStoreService {
        /**
         * Prefers an implementation registered in this process under DESCRIPTOR, and otherwise
         * wraps the binder in a KeyStoreProxy so calls cross processes. A null binder gives null.
         */
        public static KeyStoreService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iface = obj.queryLocalInterface(KeyStoreProxy.DESCRIPTOR);
                return !(iface instanceof KeyStoreService) ?
                        new KeyStoreProxy(obj) :
                        (KeyStoreService) iface;
            }
        }

        /**
         * Only INTERFACE_TRANSACTION and getState are handled here, and the get, insert, delete
         * and exists codes fall through to Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(KeyStoreProxy.DESCRIPTOR);
                    return true;
                }
                case KeyStoreProxy.TRANSACTION_getState: {
                    // enforceInterface checks that the caller's token equals DESCRIPTOR before
                    // anything else is read.
                    data.enforceInterface(KeyStoreProxy.DESCRIPTOR);
                    int result = this.getState();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending half: each method obtains two pooled Parcels, and its finally block recycles
         * both whether transact returns or throws.
         */
        static final class KeyStoreProxy implements com.payu.android.sdk.internal.KeyStoreService {
            private final IBinder binder;

            KeyStoreProxy(IBinder remote) {
                this.binder = remote;
            }

            public final IBinder asBinder() {
                return this.binder;
            }

            public final int getState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    // The interface token must come first, because the receiving side checks it
                    // before reading any arguments.
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.binder.transact(TRANSACTION_getState, data, reply, 0);
                    // An exception the service reported is rethrown here as a RemoteException
                    // subtype, instead of being read as a result.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public final byte[] get(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                byte[] result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    this.binder.transact(TRANSACTION_get, data, reply, 0);
                    reply.readException();
                    // createByteArray reads a length-prefixed array, the counterpart of
                    // writeByteArray on the sending side.
                    result = reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            // The uid and flags arguments are ignored; -1 and 1 are always sent.
            public final int insert(String key, byte[] value, int uid, int flags)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    // Arguments are written in the order key, value, uid, flags, and the service
                    // must read them in that order.
                    data.writeByteArray(value);
                    data.writeInt(-1);
                    data.writeInt(1);
                    this.binder.transact(TRANSACTION_insert, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            // The uid argument is ignored; -1 is always sent.
            public final int delete(String key, int uid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(-1);
                    this.binder.transact(TRANSACTION_delete, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            // The uid argument is ignored; -1 is always sent.
            public final int exists(String key, int uid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(-1);
                    // No flags are passed (0), so the call waits for the reply before
                    // readException runs.
                    binder.transact(TRANSACTION_exists, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Token written by every proxy call and checked by onTransact, and also the name the
             * local interface is looked up under.
             */
            public static final String DESCRIPTOR = "android.security.keystore";
            /**
             * Transaction numbers start at FIRST_CALL_TRANSACTION and go up by one in the order
             * getState, get, insert, delete, exists. The service picks the method by this number.
             */
            static final int TRANSACTION_getState = FIRST_CALL_TRANSACTION;
            static final int TRANSACTION_get = FIRST_CALL_TRANSACTION + 1;
            static final int TRANSACTION_insert = FIRST_CALL_TRANSACTION + 2;
            static final int TRANSACTION_delete = FIRST_CALL_TRANSACTION + 3;
            static final int TRANSACTION_exists = FIRST_CALL_TRANSACTION + 4;
        }
    }
}
