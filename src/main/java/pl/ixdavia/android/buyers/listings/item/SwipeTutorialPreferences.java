/*
 * Keeps one private boolean preference that defaults to true, so the swipe tutorial counts as
 * unseen until markSwipeTutorialShown stores false. apply() saves the change asynchronously.
 */
package pl.ixdavia.android.buyers.listings.item;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public final class SwipeTutorialPreferences {

    private SharedPreferences preferences;

    public SwipeTutorialPreferences(@NonNull Context context) {
        preferences = context.getSharedPreferences("swipeTutorialPreferences", Context.MODE_PRIVATE);
    }

    public boolean shouldShowSwipeTutorial() {
        return preferences.getBoolean("showSwipeTutorial", true);
    }

    public void markSwipeTutorialShown() {
        preferences.edit().putBoolean("showSwipeTutorial", false).apply();
    }
}
