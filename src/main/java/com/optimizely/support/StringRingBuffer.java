package com.optimizely.support;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Provides disposable string storage for use in buffers or a queue. Intended to be used to have two buffers.
 *
 * Thread-safe.
 */
public final class StringRingBuffer {

    /**
     * Each buffer holds at most this many slots; once full, every add overwrites the oldest slot.
     */
    private static final int BUFFER_SIZE = 100;

    @NonNull
    private final String[] primaryEntries = new String[BUFFER_SIZE];

    @NonNull
    private final String[] secondaryEntries = new String[BUFFER_SIZE];

    /**
     * Index of the slot the next addPrimary writes; wraps to 0 after BUFFER_SIZE - 1.
     */
    private int primaryHead = 0;

    private int secondaryHead = 0;

    @NonNull
    private ReadWriteLock primaryLock = new ReentrantReadWriteLock();

    @NonNull
    private ReadWriteLock secondaryLock = new ReentrantReadWriteLock();

    /**
     * Add a new {@link String} (or a {@code null}) to the next buffer entry.
     *
     * @param entry The string to add.
     */
    public final void addSecondary(@Nullable final String entry) {
        secondaryLock.writeLock().lock();
        this.secondaryEntries[secondaryHead] = entry;
        this.secondaryHead = (this.secondaryHead + 1) % BUFFER_SIZE;
        secondaryLock.writeLock().unlock();
    }

    /**
     * Add a new {@link String} (or a {@code null}) to the next buffer entry.
     *
     * @param entry The string to add.
     */
    public final void addPrimary(@Nullable final String entry) {
        // The write lock makes the slot write and head advance one step, as seen by snapshots.
        primaryLock.writeLock().lock();
        this.primaryEntries[primaryHead] = entry;
        primaryHead = (primaryHead + 1) % BUFFER_SIZE;
        primaryLock.writeLock().unlock();
    }

    /**
     * Creates an ArrayList with a snapshot of the string entries.
     *
     * @return Primary entry snapshot list.
     */
    @NonNull
    public final List<String> snapshotPrimary() {
        final List<String> snapshot = new ArrayList<>(BUFFER_SIZE);

        primaryLock.readLock().lock();
        // Walks from the slot after head round to the slot before it; the head slot is not read,
        // so at most 99 entries return.
        for (int ii = (primaryHead + 1) % BUFFER_SIZE; ii != primaryHead; ii = (ii + 1) % BUFFER_SIZE) {
            // Null slots, including never-written ones, are skipped.
            if (primaryEntries[ii] != null) {
                snapshot.add(primaryEntries[ii]);
            }
        }
        primaryLock.readLock().unlock();

        // Reversed after unlocking, since the list is local; the result runs newest first.
        Collections.reverse(snapshot);
        return snapshot;
    }

    /**
     * Creates an ArrayList with a snapshot of the string entries.
     *
     * @return Secondary entry snapshot list.
     */
    @NonNull
    public final List<String> snapshotSecondary() {
        final List<String> snapshot = new ArrayList<>(BUFFER_SIZE);

        secondaryLock.readLock().lock();
        for (int ii = (secondaryHead + 1) % BUFFER_SIZE; ii != secondaryHead; ii = (ii + 1) % BUFFER_SIZE) {
            if (secondaryEntries[ii] != null) {
                snapshot.add(secondaryEntries[ii]);
            }
        }
        secondaryLock.readLock().unlock();

        Collections.reverse(snapshot);
        return snapshot;
    }
}
