/*
 * Row holder for a waiting comment. It looks up the title TextView once, so binding a row only
 * sets its text.
 */
package pl.ixdavia.my.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cz.aukro.R;

public final class WaitingCommentViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;

    public WaitingCommentViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

}
