/*
 * PagerAdapter that builds one ImageView page per showcase or, when there are no showcases, one
 * per placeholder. Showcase pages load their image from a URL with Picasso and send clicks through
 * ShowcaseClickListener to the clickListener field. Placeholder pages load a drawable resized to
 * ScreenMetrics' image size and call the placeholder directly. Both lists are copied at
 * construction, so ShowcasesView creates a new adapter to show new data.
 */
package pl.ixdavia.android.buyers.home.showcase;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.api.model.Showcase;

/**
 * Pager adapter showing showcases, or placeholders when there are none
 */
final public class ShowcasesAdapter extends PagerAdapter {

    /**
     * Context
     */
    private final Context context;

    /**
     * Images loader
     */
    private Picasso picasso;

    /**
     * Screen metrics
     */
    private ScreenMetrics screenMetrics;

    /**
     * Showcases send to adapter
     */
    private List<Showcase> showcases;

    /**
     * Placeholders
     */
    private List<PlaceholderItem> placeholders;

    /**
     * Click listener
     */
    ShowcaseClickCallback clickListener;

    public ShowcasesAdapter(Context context, Collection<Showcase> showcases,
                            Collection<PlaceholderItem> placeholders) {
        // The public constructor supplies Picasso's instance for the context and new screen
        // metrics.
        this(context, showcases, placeholders,
                Picasso.with(context),
                new ScreenMetrics(context));
    }

    private ShowcasesAdapter(Context context, Collection<Showcase> showcases,
                             Collection<PlaceholderItem> placeholders,
                             Picasso picasso, ScreenMetrics screenMetrics) {
        this.context = context;
        this.picasso = picasso;
        this.screenMetrics = screenMetrics;
        this.showcases = new LinkedList<>(showcases);
        this.placeholders = new LinkedList<>(placeholders);
    }

    @Override
    public final int getCount() {
        // Showcases take priority: 2 showcases and 3 placeholders give 2 pages, while 0 showcases
        // and 3 placeholders give 3.
        return showcases.size() > 0 ? showcases.size() : placeholders.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView v;
        // This is the same test as getCount, so position always indexes the list that set the page
        // count.
        if (showcases.size() > 0) {
            final Showcase showcase = showcases.get(position);

            v = new ImageView(context);
            String imgUrl = showcase.getImage();
            // A showcase with no image URL gets a blank page that still responds to clicks.
            if (null != imgUrl) {
                picasso.load(imgUrl).into(v);
            }

            v.setOnClickListener(new ShowcaseClickListener(this, showcase));
        } else {
            final PlaceholderItem placeholder = placeholders.get(position);

            v = new ImageView(context);
            // Only placeholder images are resized, to short side by short side / 2.8; showcase
            // images load at their own size.
            picasso.load(placeholder.getImageResId())
                    .resize(screenMetrics.getImageWidth(), screenMetrics.getImageHeight())
                    .into(v);

            v.setOnClickListener(new PlaceholderClickListener(this, placeholder));
        }

        // Returning the same view that was added is what lets isViewFromObject match pages by
        // identity.
        container.addView(v);

        return v;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem only ever returns ImageViews.
        container.removeView((ImageView) object);
    }

    public final void setClickListener(ShowcaseClickCallback clickListener) {
        this.clickListener = clickListener;
    }
}
