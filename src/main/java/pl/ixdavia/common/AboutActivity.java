/*
 * Builds an about screen whose content all comes from resource ids returned by the abstract
 * getters, so a subclass only supplies ids. onCreate fills the banner title and background, the
 * dithered header, a formatted description, a colored subtitle and a logo. It then builds a
 * one-line link in which only the site text is clickable, and a tap opens the link address through
 * an ACTION_VIEW intent. Every getter is called inside onCreate, so each must return a valid id by
 * then.
 */
package pl.ixdavia.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AboutActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView adds content, or the platform
    // throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(LayoutIds.about);

    String aboutText = getString(StringIds.about_title);
    int bannerDrawable = getBannerBackground();

    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View banner = findViewById(ViewIds.banner);
    if (banner != null) {
      TextView aboutTextView = (TextView) findViewById(ViewIds.banner_text);
      aboutTextView.setText(aboutText);
      banner.setBackgroundResource(bannerDrawable);
    } else {
      // The layout has no banner of its own, so it is inflated into the container
      ViewGroup rootLayout = (ViewGroup) findViewById(ViewIds.banner_container);
      // Inflating with a root attaches the banner to the container and returns the container, so
      // the lookups below search inside it.
      ViewGroup aboutLayout = (ViewGroup) layoutInflater.inflate(LayoutIds.banner, rootLayout);
      banner = (RelativeLayout) aboutLayout.findViewById(ViewIds.banner);
      banner.setBackgroundResource(bannerDrawable);
      TextView aboutTextView = (TextView) aboutLayout.findViewById(ViewIds.banner_text);
      aboutTextView.setText(aboutText);
    }

    View header = findViewById(ViewIds.header);
    header.setBackgroundResource(getHeaderBackground());
    header.getBackground().setDither(true);

    TextFormatter formatter = new TextFormatter(this);

    CharSequence description = formatter.format(getString(getDescriptionText()));
    TextView descriptionTextView = (TextView) findViewById(ViewIds.description);
    descriptionTextView.setText(description);

    TextView makerTextView = (TextView) findViewById(ViewIds.subtitle);
    makerTextView.setText(getString(getSubtitleText()));
    makerTextView.setTextColor(getResources().getColor(getSubtitleColor()));

    ImageView logo = (ImageView) findViewById(ViewIds.logo);
    logo.setImageResource(getLogoResource());

    String urlPrefix = getString(getPrefixText());
    String siteUrl = getString(getLinkText());

    SpannableStringBuilder sb = new SpannableStringBuilder();
    sb.append(urlPrefix).append(" ");

    sb.append(siteUrl);
    // The span's own URL is left empty because onClick is overridden; the address is read from
    // getLinkUrl only when the link is tapped.
    URLSpan urlSpan = new URLSpan("") {
      @Override
      public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(getLinkUrl())));
        startActivity(intent);
      }
    };
    // Only the site text is spanned: with a 5-character prefix and a 10-character site text the
    // builder holds 16 characters, so the span runs from 6 to 16 and the prefix and its space stay
    // plain.
    sb.setSpan(urlSpan, sb.length() - siteUrl.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    TextView siteLinkTextView = (TextView) findViewById(ViewIds.site_link);
    siteLinkTextView.setText(sb);
    // Without LinkMovementMethod, taps on the TextView are not delivered to the span's onClick.
    siteLinkTextView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  protected abstract int getLinkUrl();

  protected abstract int getPrefixText();

  protected abstract int getLinkText();

  protected abstract int getSubtitleText();

  protected abstract int getSubtitleColor();

  protected abstract int getHeaderBackground();

  protected abstract int getLogoResource();

  protected abstract int getBannerBackground();

  protected abstract int getDescriptionText();
}
