/*
 * Plain mutable pair of a string key and a string value.
 */
package com.app.core.cache.snapshot.model;

public final class KeyValue {
	public String key;
	public String value;
}
