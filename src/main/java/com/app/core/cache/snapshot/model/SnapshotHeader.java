/*
 * Header of name, code and revision whose fields are final and set only by the constructor.
 */
package com.app.core.cache.snapshot.model;

public final class SnapshotHeader {
	public final String name;
	public final String code;
	public final long revision;

	public SnapshotHeader(final String theName, final String theCode, final long theRevision) {
		this.name = theName;
		this.code = theCode;
		this.revision = theRevision;
	}
}
