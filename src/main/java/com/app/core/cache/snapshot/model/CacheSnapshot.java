/*
 * Mutable aggregate of a header, timestamp, config, entries, files and page sections.
 */
package com.app.core.cache.snapshot.model;

public final class CacheSnapshot {
	public SnapshotHeader header;
	public long timestamp;
	public CacheConfig config;
	public KeyValue[] entries;
	public FileEntry[] files;
	public PageSection[] sections;
}
