/*
 * Named group of pages that carries its own importance value.
 */
package com.app.core.cache.snapshot.model;

public final class PageSection {
	public String name;
	public int importance;
	public Page[] pages;
}
