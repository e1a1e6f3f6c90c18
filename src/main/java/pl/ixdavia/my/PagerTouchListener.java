package pl.ixdavia.my;

import android.view.MotionEvent;
import android.view.View;

final class PagerTouchListener
    implements android.view.View.OnTouchListener
{
    final MyAllegroFragment fragment;

    PagerTouchListener(MyAllegroFragment myallegrofragment)
    {
        fragment = myallegrofragment;
    }

    // Keeps the parent from taking over swipes meant for the pager.
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Returning false leaves the event unconsumed, so the pager itself still scrolls; the
        // pager needs a parent.
        fragment.pager.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
