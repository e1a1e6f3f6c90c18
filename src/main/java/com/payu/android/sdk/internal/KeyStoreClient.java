/*
 * Talks to the system key store over its local socket with a request and reply protocol. Each
 * public call sends one command code and its length-prefixed arguments through transact, which
 * reads back a status byte and then any values. The status of the last exchange is kept in the
 * state field, so contains, remove and put report success by checking it after transact, and
 * getState maps it to KeyStoreState. A new instance starts at NO_ERROR, and a failed exchange
 * leaves PROTOCOL_ERROR or the code the key store sent.
 */
package com.payu.android.sdk.internal;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Class used to interact with Android system Key Store
 */
public class KeyStoreClient {

    /**
     * States reported by getState, mapped from status codes 1, 2 (or 5, a failed exchange) and 3.
     */
    public enum KeyStoreState {
        UNLOCKED,
        LOCKED,
        UNINITIALIZED
    }

    /**
     * A local socket named keystore in the reserved namespace, with a new connection opened for
     * each command.
     */
    private static final LocalSocketAddress SOCKET_ADDRESS =
            new LocalSocketAddress("keystore", LocalSocketAddress.Namespace.RESERVED);

    /**
     * Status codes as read from the first reply byte, and PROTOCOL_ERROR is also what transact
     * leaves on any local failure.
     */
    private static final int NO_ERROR = 1;
    private static final int LOCKED = 2;
    private static final int UNINITIALIZED = 3;
    private static final int PROTOCOL_ERROR = 5;

    /**
     * Command codes sent as the first request byte, each small enough to fit the single byte that
     * transact writes.
     */
    private static final int CMD_TEST = 101;
    private static final int CMD_GET = 103;
    private static final int CMD_PUT = 105;
    private static final int CMD_DEL = 100;
    private static final int CMD_GET_STATE = 116;

    /**
     * Status of the most recent transact call, read by contains, remove, put and getState.
     */
    private int state;

    public static KeyStoreClient create() {
        return new KeyStoreClient();
    }

    KeyStoreClient() {
        state = NO_ERROR;
    }

    /**
     * True only when the reply status was NO_ERROR, so any other status or a socket failure gives
     * false.
     */
    public boolean contains(String key) {
        transact(CMD_TEST, toUtf8Bytes(key));
        return state == 1;
    }

    public boolean remove(String key) {
        transact(CMD_DEL, toUtf8Bytes(key));
        return state == 1;
    }

    /**
     * Returns the first value sent back, or null when transact failed or the reply held no values.
     */
    public byte[] getValue(String key) {
        ArrayList<byte[]> list = transact(CMD_GET, toUtf8Bytes(key));
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Key and value go as two length-prefixed arguments, so a null value or one over 65535 bytes
     * fails before any connection is made.
     */
    public boolean put(String key, byte[] value) {
        transact(CMD_PUT, toUtf8Bytes(key), value);
        return state == 1;
    }

    public KeyStoreState getState() {
        transact(CMD_GET_STATE);
        switch (state) {
            case NO_ERROR:
                return KeyStoreState.UNLOCKED;
            case LOCKED:
            case PROTOCOL_ERROR:
                // PROTOCOL_ERROR, left by a socket failure, means the key store cannot be used.
                return KeyStoreState.LOCKED;
            case UNINITIALIZED:
                return KeyStoreState.UNINITIALIZED;
            default:
                // Any other code ends in an AssertionError.
                throw new AssertionError(state);
        }
    }

    private ArrayList<byte[]> transact(int code, byte[]... args) {
        // Pessimistic default: each early return and each caught IOException leaves
        // PROTOCOL_ERROR, and only a reply read cleanly to end of stream sets NO_ERROR.
        state = PROTOCOL_ERROR;

        for (byte[] arg : args) {
            // A length travels in two bytes, so 65535 is the largest that fits, and a null or
            // longer argument aborts without connecting.
            if (arg == null || arg.length > 65535) {
                return null;
            }
        }
        LocalSocket socket = new LocalSocket();
        try {
            socket.connect(SOCKET_ADDRESS);
            OutputStream out = socket.getOutputStream();
            out.write(code);
            for (byte[] arg : args) {
                // Big-endian length: for a 300-byte key, write(300 >> 8) sends 1 and write(300)
                // sends the low byte 44, because OutputStream.write keeps only the low 8 bits.
                out.write(arg.length >> 8);
                out.write(arg.length);
                out.write(arg);
            }
            out.flush();
            // Half-closing the output marks the end of the request, and the reply is then read
            // until end of stream.
            socket.shutdownOutput();
            InputStream in = socket.getInputStream();
            int error = in.read();
            if (error != NO_ERROR) {
                // If the stream ends before a status byte arrives (-1), state stays
                // PROTOCOL_ERROR, and otherwise the key store's own code, such as LOCKED, is kept
                // for getState.
                if (error != -1) {
                    state = error;
                }
                return null;
            }
            ArrayList arrayList = new ArrayList();

            while (true) {
                int high = in.read();
                byte[] value;
                int offset;

                // End of stream between values is the normal end of the reply. End of stream after
                // a high length byte or partway through a value returns null and keeps
                // PROTOCOL_ERROR.
                if (high != -1) {
                    int low = in.read();
                    if (low == -1) {
                        return null;
                    }
                    // Each value is prefixed with its two-byte big-endian length
                    value = new byte[high << 8 | low];
                    offset = 0;

                    // read may return fewer bytes than asked for, so it loops until the value is
                    // full.
                    while (offset < value.length) {
                        int count = in.read(value, offset, value.length - offset);
                        if (count == -1) {
                            return null;
                        }

                        offset += count;
                    }

                    arrayList.add(value);
                } else {
                    state = NO_ERROR;
                    return arrayList;
                }
            }
        } catch (IOException ignored) {
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        // Reached only after an IOException, with state still PROTOCOL_ERROR.
        return null;
    }

    /**
     * The Java platform always supports UTF-8, so the RuntimeException branch is not expected to
     * run.
     */
    private static byte[] toUtf8Bytes(String string) {
        try {
            return string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
