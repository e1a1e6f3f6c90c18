package com.optimizely.network;

import java.io.ByteArrayOutputStream;

/**
 * Exposes the written bytes without the copy that toByteArray makes.
 */
final class CompressBuffer extends ByteArrayOutputStream {

    CompressBuffer() {
    }

    // exposes the backing array without copying
    byte[] getBuf() {
        return buf;
    }

    /**
     * Only the first getCount() bytes of getBuf() hold data.
     */
    int getCount() {
        return count;
    }
}
