/*
 * Plain mutable record of one file's id, path, time and size.
 */
package com.app.core.cache.snapshot.model;

public final class FileEntry {
	public String id;
	public String path;
	public long lastModified;
	public long size;
}
