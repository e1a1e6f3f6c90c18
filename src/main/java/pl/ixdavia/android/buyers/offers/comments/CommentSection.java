/*
 * Holds one comment category of UserCommentsFragment, with its own loader and adapter, and wires a
 * toggle view that switches the fragment's list to it. bindToggle must run before toggle or
 * collapseToggle, since both select toggleView in the owner's SelectionGroup. A section fetches
 * its first page at most once: either when the fragment loads the starting section or on the first
 * toggle.
 */
package pl.ixdavia.android.buyers.offers.comments;

import android.content.Context;
import android.view.View;

import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.model.BaseUser;
import pl.ixdavia.api.model.CommentType;

final class CommentSection {
    final UserCommentsFragment owner;
    private CommentType commentType;
    private UserCommentsLoader loader;
    private BaseCommentsAdapter adapter;
    private View toggleView;
    private boolean initialized;

    CommentSection(UserCommentsFragment owner, Context context, BaseUser seller,
                   CommentType type) {
        this.owner = owner;
        this.commentType = type;
        // Every section shows comments the seller received.
        CommentSource source = CommentSource.RECEIVED;

        switch (type) {
            case POSITIVE:
                loader = new UserCommentsLoader(context, source,
                        CommentType.POSITIVE, seller.getId());
                adapter = new CommentsAdapter(context, loader, source);
                break;
            case NEUTRAL:
                loader = new UserCommentsLoader(context, source,
                        CommentType.NEUTRAL, seller.getId());
                adapter = new CommentsAdapter(context, loader, source);
                break;
            case NEGATIVE:
                loader = new UserCommentsLoader(context, source,
                        CommentType.NEGATIVE, seller.getId());
                adapter = new CommentsAdapter(context, loader, source);
                break;
            default:
                // Comment types other than these three have no section.
                throw new UnsupportedOperationException("Unknown received comment type!");
        }
    }

    final void bindToggle(View toggleView) {
        this.toggleView = toggleView;
        this.toggleView.setOnClickListener(new ToggleClickListener(this));
        // The owner's group must already exist; createContentView guarantees this by creating it
        // first.
        owner.sections.add(this.toggleView);
    }

    final void toggle() {
        owner.sections.selectView(toggleView);
        // initialized stays true after the first load, so toggling back to the section does not
        // fetch again.
        if (!initialized) {
            load();
        }
        // Storing the type in the arguments makes this the section currentSection picks when the
        // view is rebuilt.
        owner.getArguments()
                .putSerializable("commentType", commentType);
        owner.sectionFor(commentType).attachAdapter();
    }

    final void attachAdapter() {
        owner.commentsList.setAdapter(adapter);
    }

    final void collapseToggle() {
        owner.sections.selectView(toggleView);
    }

    final void load() {
        loader.reload();
        initialized = true;
    }

    public final void clear() {
        // After clear, the section can no longer load or attach.
        loader = null;
        adapter = null;
        toggleView = null;
    }
}
