/*
 * Callback for passing on the WaitingComment the user selected.
 */
package pl.ixdavia.my;

import pl.ixdavia.api.model.WaitingComment;

public interface WaitingCommentListener
{

    public abstract void onWaitingCommentSelected(WaitingComment waitingcomment);
}
