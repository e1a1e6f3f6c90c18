/*
 * Plain mutable record of cache settings, with public fields and no behavior.
 */
package com.app.core.cache.snapshot.model;

public final class CacheConfig {
	public int version;
	public int orientation;
	public long updatedAt;
	public long createdAt;
	public long expiresAt;
	public long accessedAt;
	public boolean dirty;
	public int maxPages;
}
