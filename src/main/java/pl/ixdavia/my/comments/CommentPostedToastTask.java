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
        // This runs through the handler after a successful send.
        Toast.makeText(this.parent.controller.activity, R.string.commentPosted, Toast.LENGTH_SHORT).show();
    }
}
