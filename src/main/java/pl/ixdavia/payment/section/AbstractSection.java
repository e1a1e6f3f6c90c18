/*
 * Base class for checkout screen sections. Each section owns a SectionView built on the given
 * activity, plus an optional extra view that is placed before it. Subclasses fill the section view
 * and set the extra view. Callers take getViews to insert both into a layout and show or hide them
 * together through setVisibility.
 */
package pl.ixdavia.payment.section;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.List;

import pl.ixdavia.payment.section.view.SectionView;

public abstract class AbstractSection {
    @Nullable
    private View extraView;

    @NonNull
    private final SectionView sectionView;

    @NonNull
    private final Activity activity;

    public AbstractSection(final Activity activity) {
        super();

        this.activity = Preconditions.checkNotNull(activity);
        this.sectionView = new SectionView(activity);
    }

    /**
     * The value is applied to the extra view as well, so both views stay in step. getVisibility
     * reads only the section view, so a change made directly on the extra view is not reflected
     * there.
     */
    public final void setVisibility(final int visible) {
        if (this.extraView != null) {
            this.extraView.setVisibility(visible);
        }

        this.sectionView.setVisibility(visible);
    }

    public final int getVisibility() {
        return this.sectionView.getVisibility();
    }

    public @NonNull
    final List<View> getViews() {
        // When an extra view is set it comes first, so it is added to a parent above the section
        // view. The returned list is immutable.
        return (this.extraView != null) ?
            ImmutableList.of(this.extraView, this.sectionView) :
            ImmutableList.of(this.sectionView);
    }

    @Nullable public final View getExtraView() {
        return this.extraView;
    }

    protected @NonNull final Context getContext() {
        return activity;
    }

    protected @NonNull final Activity getActivity() {
        return activity;
    }

    protected final void setExtraView(@Nullable final View extraView) {
        this.extraView = extraView;
    }

    protected @NonNull final SectionView getSectionView() {
        return this.sectionView;
    }

    protected final void addViewToSection(final View view) {
        // checkNotNull throws NullPointerException on a null view before anything is added.
        this.sectionView.addView(Preconditions.checkNotNull(view));
    }

    protected final void addViewsToSection(final List<View> views) {
        for (View view : views) {
            this.sectionView.addView(view);
        }
    }
}
