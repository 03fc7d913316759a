/*
 * Adds two switches to a ViewPager: one blocks touch paging, the other moves forward one page
 * every 10 seconds. Touches made while both are on push the next automatic step back by a full 10
 * seconds. The automatic steps run on a main-thread handler and stop after reaching the last page.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerExtended extends ViewPager {

    public boolean scrollable = true;
    public boolean autoScrollEnabled;

    /**
     * Bound to the main looper so the page changes run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ViewPagerExtended(Context context) {
        super(context);
    }

    public ViewPagerExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getItemsCount() {
        return getAdapter() == null ? 0: getAdapter().getCount();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Each touch restarts the 10-second countdown, so the pager does not turn a page while the
        // user is using it.
        if(scrollable && autoScrollEnabled) {
            handler.removeCallbacks(autoScrollRunnable);
            handler.postDelayed(autoScrollRunnable, 10000);
        }

        // When not scrollable, the pager's own touch handling is skipped and the event is reported
        // as unhandled.
        return scrollable && super.onTouchEvent(ev);
    }

    public boolean isAutoScrollEnabled() {
        return autoScrollEnabled;
    }

    public void setAutoScrollEnabled(boolean autoScrollEnabled) {
        this.autoScrollEnabled = autoScrollEnabled;
        if(autoScrollEnabled) {
            handler.postDelayed(autoScrollRunnable, 10000);
        } else {
            // Turning it off removes any pending step.
            handler.removeCallbacks(autoScrollRunnable);
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int currentPage = getCurrentItem();
            int nextPage = currentPage + 1;
            int pagesCount = getItemsCount();
            setCurrentItem(nextPage);
            // Rescheduling stops once the next index equals the page count. With 3 pages, a run
            // from page 1 moves to 2 and posts again; the next run has nextPage 3, so it posts no
            // more.
            if(nextPage != pagesCount) {
                handler.postDelayed(autoScrollRunnable, 10000);
            }
        }
    };
}
