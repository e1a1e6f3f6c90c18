/*
 * Provides the shared shell for the registration screens. It sets the registration layout, gives
 * the action bar an up button and logo, and passes every incoming intent, from onCreate and
 * onNewIntent, to the subclass's handleIntent. Content fragments go into one container under a
 * fixed tag. replaceFragment always swaps the fragment, while showFragmentIfAbsent only adds one
 * when none is tagged, which keeps a restored fragment after recreation. The home button closes
 * this screen and starts the app's launcher activity in a new task.
 */
package pl.ixdavia.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import cz.aukro.R;

import pl.ixdavia.Allegro;

abstract class BaseRegistrationActivity extends AppCompatActivity {

    private static final String FRAGMENT_TAG = "BaseRegistrationActivity_fragment_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayUseLogoEnabled(true);
        }
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True only for the home item, telling the framework the click was handled.
        boolean internalLay;
        switch (item.getItemId()) {
            case android.R.id.home: {
                this.launchMainActivity();
                internalLay = true;
                break;
            }
            default:
                internalLay = false;
        }

        return internalLay;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the default back handling.
        finish();
    }

    final void launchMainActivity() {
        // Finishes first so this screen leaves the stack, then targets the launcher activity
        // explicitly by package and class name.
        finish();
        startActivity(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setClassName(this.getApplicationContext().getPackageName(), Allegro.class.getName()));
    }

    protected final void replaceFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, FRAGMENT_TAG)
                .commit();
    }

    protected final void showFragmentIfAbsent(Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Checking the tag avoids adding a second fragment when the framework has already restored
        // one after recreation.
        final boolean alreadyPresent = (fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null);
        if (!alreadyPresent) {
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment, FRAGMENT_TAG)
                    .commit();
        }
    }

    protected abstract void handleIntent(Intent intent);

}
