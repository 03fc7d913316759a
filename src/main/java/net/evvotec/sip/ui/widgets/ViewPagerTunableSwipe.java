/*
 * Lets swipe paging on a ViewPager be turned off. With swipeEnabled false, both touch hooks return
 * false without asking the superclass, so the pager neither steals touches from its children nor
 * turns pages itself.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerTunableSwipe extends ViewPager {

    public boolean swipeEnabled = true;

    public ViewPagerTunableSwipe(Context context) {
        super(context);
    }

    public ViewPagerTunableSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept returns false as well, so children still receive every touch while swiping is
        // off.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }
}
