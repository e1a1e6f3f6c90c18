/*
 * Runs on the handler after the form arrives and builds one rating-area view per area into the
 * layout. A null form is skipped.
 */
package pl.ixdavia.my.comments;

import pl.ixdavia.api.model.CommentsForm;

final class FormLoadedTask implements Runnable {
    final FormObserverAdapter parent;
    final CommentsForm form;

    FormLoadedTask(FormObserverAdapter parent, CommentsForm form) {
        this.parent = parent;
        this.form = form;
    }

    @Override
    public final void run() {
        if (this.form != null) {
            this.parent.controller.buildRatingAreas(this.form);
        }
    }
}
