// Stand-in for Google Tag Manager's hit store (not served here): hits are kept in memory, since
// the hit dispatch to Google's servers is not rebuilt.
package com.google.tagmanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

final class HitStoreFactory {
    static HitStore create(Context context) {
        return new MemoryHitStore();
    }

    static final class MemoryHitStore implements HitStore {
        final List<Hit> hits = new ArrayList<>();

        @Override
        public synchronized void store(String url) {
            hits.add(new Hit(url, System.currentTimeMillis()));
        }
    }
}
