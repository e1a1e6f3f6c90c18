/*
 * Checks that the manager writes the default store only when the stored build type is not a known
 * store, and leaves a stored known store alone.
 */
package pl.ixdavia.preinstall;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreinstallManagerTest {

    @Test
    public void defaultStoreIsSavedOnlyWhenNoKnownStoreIsStored() {
        final Context context = RuntimeEnvironment.getApplication();
        final PreinstallStorage storage = new PreinstallStorage(context);

        // An unrecognised store name goes straight into the preferences; commit writes
        // synchronously, so the manager built next reads it.
        context.getSharedPreferences("buildType", Context.MODE_PRIVATE).edit()
                .putString("buildTypeValue", "unknownStore").commit();
        new PreinstallManager(context).applyDefaultIfAbsent();
        assertEquals(PreinstallStore.GOOGLE_PLAY, storage.load());

        storage.save(PreinstallStore.NOKIA_STORE);
        new PreinstallManager(context).applyDefaultIfAbsent();
        assertEquals(PreinstallStore.NOKIA_STORE, storage.load());
    }
}
