/*
 * Declares a single source from which a CacheSnapshot is obtained.
 */
package com.app.core.cache.snapshot;

import com.app.core.cache.snapshot.model.CacheSnapshot;

public interface CacheProvider {
	CacheSnapshot getSnapshot();
}
