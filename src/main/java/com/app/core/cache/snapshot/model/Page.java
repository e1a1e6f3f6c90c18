/*
 * Plain mutable record of one page's importance, position, size, label and type.
 */
package com.app.core.cache.snapshot.model;

public final class Page {
	public int importance;
	public long offset;
	public long size;
	public String label;
	public String mimeType;
}
