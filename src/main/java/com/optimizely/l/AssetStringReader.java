/*
 * Pulls a single string out of a binary asset laid out as a big-endian header, a directory of
 * tables and a record-based string table. readAssetString opens the asset and reads the header and
 * directory through readByte, which advances the shared position counter. It then reads the
 * matching table into a byte array and parses its records with readShortAt. Any exception, a wrong
 * identifier or no matching record gives null, and the stream is closed on every path. The stream
 * and position are kept in fields, so one instance handles one read at a time.
 */
package com.optimizely.l;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.OptimizelyClient;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetStringReader {

    @NonNull
    private final OptimizelyClient optimizely;

    @Nullable
    private InputStream inputStream = null;

    /**
     * Count of bytes consumed from the stream, used to work out how many bytes to skip before a
     * table.
     */
    private int position = 0;

    public AssetStringReader(@NonNull OptimizelyClient optimizely) {
        this.optimizely = optimizely;
    }

    @Nullable
    public final String readAssetString(String assetName) {
        try {
            inputStream = optimizely.getContext().getAssets().open(assetName);
            // Reset per call because position is an instance field shared across reads.
            position = 0;

            int ident = readInt();
            // Only two identifier values are accepted; the finally block still closes the stream
            // on this early return.
            if (ident != 0x74727565 && ident != 0x00010000) {
                return null;
            }

            // The header is 12 bytes: the identifier, the table count, then three shorts that are
            // read only to move past them.
            int tableSize = readUnsignedShort();
            readUnsignedShort();
            readUnsignedShort();
            readUnsignedShort();

            String resourceValue = null;

            /**
             * Read in the table directory.
             */
            for (int index = 0; index < tableSize; ++index) {
                // Each directory entry is 16 bytes: a type tag, an int that is skipped, the
                // table's offset from the start of the asset, and its size.
                int resType = readInt();
                readInt();
                int chunkOffset = readInt();
                int chunkSize = readInt();

                if (resType == 0x6e616d65) {
                    byte[] stringBuffer = new byte[chunkSize];
                    DataInputStream in = new DataInputStream(inputStream);
                    // Skips from the current position to the table's offset; an offset behind the
                    // current position gives a negative array size, which lands in the catch and
                    // yields null.
                    byte[] useless = new byte[chunkOffset - position];
                    in.readFully(useless);
                    position += stringBuffer.length;

                    // Read the entire string table into the buffer
                    in.readFully(stringBuffer);

                    int sourcesOffset = readShortAt(stringBuffer, 2);
                    int valuesOffset = readShortAt(stringBuffer, 4);

                    // Records are 12 bytes starting at byte 6 of the table, and the short at
                    // offset 2 bounds the loop; for example record 1 starts at 18, its length is
                    // at 26 and its value offset is at 28, which is added to the short at offset
                    // 4.
                    for (int i = 0; i < sourcesOffset; ++i) {
                        int eachOffset = i * 12 + 6;
                        int sourceId = readShortAt(stringBuffer, eachOffset);
                        int dataType = readShortAt(stringBuffer, eachOffset + 6);

                        if (dataType == 0x04 && sourceId == 0x01) {
                            int strLength = readShortAt(stringBuffer, eachOffset + 8);
                            int valueOffset = readShortAt(stringBuffer, eachOffset + 10) + valuesOffset;
                            // A record whose bytes would run past the table is skipped rather than
                            // ending the search.
                            if (valueOffset < 0 || valueOffset + strLength > stringBuffer.length) {
                                // invalid range
                                continue;
                            }
                            // The first record with source 1 and type 4 wins, decoded with the
                            // platform default charset.
                            resourceValue = new String(stringBuffer, valueOffset, strLength);
                            return resourceValue;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return null;
    }

    private int readUnsignedShort() throws IOException {
        // Big-endian: bytes 0x01 then 0x02 give 258.
        return readByte() << 8 | readByte();
    }

    private int readInt() throws IOException {
        return readByte() << 24 |
                readByte() << 16 |
                readByte() << 8 |
                readByte();
    }

    private static int readShortAt(@NonNull byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 8) |
                ((bytes[offset + 1] & 0xff));
    }

    /**
     * Masks the result to 0..255; every header and directory byte goes through here, so position
     * counts them.
     */
    private int readByte() throws IOException {
        this.position++;
        return this.inputStream.read() & 0xff;
    }
}
