/*
 * Checks that a DatabaseThread whose database cannot be opened turns down later work: the helper
 * throws from getWritableDatabase, the thread is started and joined, and post must then return
 * false.
 */
package com.optimizely.events;

import static org.junit.Assert.assertFalse;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.optimizely.OptimizelyClient;
import com.optimizely.OptimizelyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseThreadTest {

    @Test
    public void postAfterTheDatabaseCouldNotBeOpenedReportsFailure() throws Exception {
        OptimizelyClient client = OptimizelyTestSupport.start(RuntimeEnvironment.getApplication());
        // The anonymous helper can never give a database: onCreate and onUpgrade do nothing and
        // getWritableDatabase always throws, so every open attempt the thread makes fails.
        DatabaseThread thread = new DatabaseThread(client,
                new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "broken.db", null, 1) {
                    @Override
                    public SQLiteDatabase getWritableDatabase() {
                        throw new IllegalStateException("cannot open");
                    }

                    @Override
                    public void onCreate(SQLiteDatabase db) {
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                });
        thread.start();
        // Waits up to 5000 ms for the thread to end after its failed open; the post below runs
        // even if the thread is still alive.
        thread.join(5000);

        assertFalse(thread.post(database -> { }));
    }
}
