/*
 * Shows a seller panel next to a UserCommentsFragment for URIs with the authority
 * "userCommentsHd". handleIntent sets the seller name and star image, shows the company name and
 * details when a "companyData" extra exists, builds one table row per rating in "userData", and
 * then adds the fragment. On a configuration change, the fragment's rating sections and stats are
 * copied into fields, the fragment and layout are replaced, and handleIntent runs again; the new
 * fragment can then read the saved values back through the host getters. A new "userCommentsHd"
 * intent clears those fields first.
 */
package pl.ixdavia.user;

import android.app.SearchManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import java.util.LinkedList;

import pl.ixdavia.Allegro;
import pl.ixdavia.comm.webapi.CompanyData;
import pl.ixdavia.comm.webapi.Seller;
import pl.ixdavia.comm.webapi.SellerDetails;
import pl.ixdavia.comm.webapi.SellerStats;
import pl.ixdavia.comm.webapi.UserData;
import pl.ixdavia.comm.webapi.UserRating;
import pl.ixdavia.images.StarRatingImages;
import pl.ixdavia.offer.SellerFormatter;
import pl.ixdavia.rating.RatingSection;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class UserCommentsHDActivity extends FragmentActivity implements UserCommentsHost {

    private Handler mHandler;
    private SellerDetails seller;
    private String authority;
    private UserData userData;
    private CompanyData companyData;
    private UserCommentsFragment commentsFragment;
    
    // Kept across configuration changes
    private RatingSection positiveSection, neutralSection, negativeSection;
    /**
     * Saved with the three sections in onConfigurationChanged; it is null otherwise.
     */
    private SellerStats sellerStats;

    @Override
    public final Seller getSeller() {
        return seller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_comments_hd);

        mHandler = new Handler();

        Intent intent = getIntent();
        // The panel is built only for a fresh launch. A launch from history, or recreation from
        // saved state, finishes the activity at once instead of showing it.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0 && savedInstanceState == null) {
            handleIntent(intent);
        } else {
            // launched from history or restored from saved state
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        // Only a "userCommentsHd" intent with a fragment already present resets the screen. The
        // saved sections are cleared so the next seller's fragment gets no values left from the
        // previous one.
        if (data != null && "userCommentsHd".equals(data.getAuthority()) && commentsFragment != null) {
            // Start from a fresh layout and fragment rather than adding to the current ones.
            positiveSection = null;
            neutralSection = null;
            negativeSection = null;
            sellerStats = null;
            removeCommentsFragment();
        }
        // setIntent is not called here, so getIntent(), which onConfigurationChanged uses, keeps
        // returning the intent the activity was started with.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            authority = data.getAuthority();
            if (authority.equals("userCommentsHd")) {
                // The seller and userData extras are both used without null checks below, so a
                // "userCommentsHd" intent must carry them.
                seller = (SellerDetails) intent.getSerializableExtra("seller");

                // set seller name and seller stars
                TextView sellerNameValue = (TextView) findViewById(R.id.sellerNameValue);
                sellerNameValue.setText(SellerFormatter.formatSeller(seller.getName(),
                        seller.getRatingValue()));
                StarRatingImages starRatingImages = Allegro.components.getStarRatingImages(this);
                ImageView sellerRatingImage = (ImageView) findViewById(R.id.sellerStarRating);
                sellerRatingImage.setImageBitmap(starRatingImages.getStarBitmap(seller.getRatingValue()));

                // set company data
                companyData = (CompanyData) intent.getSerializableExtra("companyData");
                userData = (UserData) intent.getSerializableExtra("userData");

                if (companyData != null) {
                    // set company name
                    TextView companyName = (TextView) findViewById(R.id.companyName);
                    String companyNameStr = SellerFormatter.formatCompanyName(companyData);

                    // An empty formatted company name hides the view rather than leaving a blank
                    // line.
                    if (companyNameStr.length() > 0) {
                        companyName.setText(companyNameStr);
                    } else {
                        companyName.setVisibility(View.GONE);
                    }

                    // set company data
                    TextView companyDataTV = (TextView) findViewById(R.id.companyData);
                    companyDataTV.setText(SellerFormatter.formatCompanyData(this, companyData));

                } else {
                    // hide company data if missing
                    findViewById(R.id.companyDataLayout).setVisibility(View.GONE);
                }

                // set user ratings dynamically
                TableLayout tl = (TableLayout) findViewById(R.id.userDataTable);

                LinkedList<UserRating> ratings = userData.getRatingData().getRatings();

                LayoutInflater inflater = LayoutInflater.from(this);
                for (int i = 0; i < ratings.size(); i++) {
                    String title = ratings.get(i).getTitle();
                    double ratingValue = ratings.get(i).getRating();

                    TableRow row = (TableRow) inflater.inflate(R.layout.user_rating_row, null);

                    TextView rowTitleText = (TextView) inflater.inflate(R.layout.user_rating_title,
                            null);
                    rowTitleText.setText(title);
                    rowTitleText.setTextColor(Color.BLACK);
                    RatingBar ratingBar = (RatingBar) inflater.inflate(R.layout.user_rating_bar,
                            null);
                    ratingBar.setRating((float) ratingValue);

                    LinearLayout userRatingContainer = (LinearLayout) inflater.inflate(
                            R.layout.user_rating_container, null);

                    userRatingContainer.addView(ratingBar);
                    row.addView(rowTitleText);
                    row.addView(userRatingContainer);

                    // styling
                    if (i == 0) {
                        row.setBackgroundResource(R.drawable.seller_rating_table_top);
                    } else if (i == ratings.size() - 1) {
                        row.setBackgroundResource(R.drawable.seller_rating_table_bottom);
                    } else {
                        row.setBackgroundResource(R.drawable.seller_rating_table_middle);
                    }

                    tl.addView(row);
                }

                // set visible page of the user data panel
                if (ratings.size() > 0) {
                    setUserDataPage(0);
                } else {
                    setUserDataPage(1);
                }
                
                ImageView exit = (ImageView)findViewById(R.id.exit);
                exit.setOnClickListener(new ExitListener(this));
                
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                commentsFragment = new UserCommentsFragment();
                fragmentTransaction.add(R.id.fragment_container, commentsFragment);
                fragmentTransaction.commit();
                // Runs the add now rather than later from the main loop, so commentsFragment is
                // attached before any remove in onConfigurationChanged or onNewIntent.
                fragmentManager.executePendingTransactions();
            }
        } else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String searchQuery = intent.getStringExtra(SearchManager.QUERY);
            SearchHelper.handleQuery(this, searchQuery);
        }
    }

    private void setUserDataPage(int which) {
        ViewAnimator userDataVA = (ViewAnimator) findViewById(R.id.userDataVA);
        userDataVA.setDisplayedChild(which);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The sections and stats are taken from the fragment before it is removed. The fragment
        // created by handleIntent can then fetch them through the getters. This needs
        // commentsFragment to be set, which happens only after a "userCommentsHd" intent.
        positiveSection = commentsFragment.getPositiveSection();
        neutralSection = commentsFragment.getNeutralSection();
        negativeSection = commentsFragment.getNegativeSection();
        sellerStats = commentsFragment.getSellerStats();
        removeCommentsFragment();
        handleIntent(getIntent());
    }

    /** Removes the comments fragment and sets a fresh layout, for handleIntent to fill again. */
    private void removeCommentsFragment() {
        // The remove is executed at once so the old fragment is gone before setContentView
        // replaces the container and handleIntent adds the new fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(commentsFragment);
        fragmentTransaction.commit();
        fragmentManager.executePendingTransactions();
        // A fresh layout also empties the ratings table, so handleIntent's rows are not added a
        // second time below the old ones.
        setContentView(R.layout.user_comments_hd);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.getInstance().stopSession();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.getInstance().trackScreen(this, "/UserCommentsHD", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
    }

    @Override
    public final Handler getHandler() {
        return mHandler;
    }

    @Override
    public final int getMenuItemColor() {
        // The colours are reversed compared with UserCommentsActivity: white items with menu_item
        // text.
        return getResources().getColor(android.R.color.white);
    }

    @Override
    public final int getMenuItemTextColor() {
        return getResources().getColor(R.color.menu_item);
    }

    @Override
    public final boolean shouldShowHeader() {
        // Returns false. The seller name, stars and company details are already set in this
        // activity's own layout by handleIntent.
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final RatingSection getPositiveSection() {
        // Returns the value saved by onConfigurationChanged, or null on first display and after
        // onNewIntent clears it.
        return positiveSection;
    }

    @Override
    public final RatingSection getNeutralSection() {
        return neutralSection;
    }

    @Override
    public final RatingSection getNegativeSection() {
        return negativeSection;
    }

    @Override
    public final SellerStats getSellerStats() {
        return sellerStats;
    }


}
