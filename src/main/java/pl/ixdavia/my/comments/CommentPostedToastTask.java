package pl.ixdavia.my.comments;

import android.widget.Toast;

import cz.aukro.R;

final class CommentPostedToastTask implements Runnable {
    final CommentApiCallback parent;

    CommentPostedToastTask(CommentApiCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Duration 0 is Toast.LENGTH_SHORT; this runs through the handler after a successful send.
        Toast.makeText(this.parent.controller.activity, R.string.commentPosted, 0).show();
    }
}
