/*
 * ViewPager that wraps its height to its tallest visible page and can animate a page away before
 * removing it: a neighbour slides over the page while it shrinks, then RemovePageAnimatorListener
 * removes it from the adapter. Pages are looked up as Fragments from the adapter.
 */
package net.evvotec.sip.ui.component.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Iterator;


public class AnimatedViewPager extends ViewPager {
    public static final int DEFAULT_POSITION = 0;

    public interface AnimationListener {
        void onAnimationEnd();
    }

    public interface ModifiableAdapter {
        void remove(int position);
    }

    public AnimatedViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AnimatedViewPager(Context context) {
        super(context);
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int currentSize = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            // 8 is View.GONE; gone pages add nothing to the height.
            if (childAt != null && childAt.getVisibility() != 8) {
                // Each page is measured at the pager's exact width (EXACTLY) with unspecified
                // height, so it reports its natural height.
                childAt.measure(
                        View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 1073741824),
                        View.MeasureSpec.makeMeasureSpec(-2, 0));
                currentSize = Math.max(currentSize, childAt.getMeasuredHeight());
            }
        }
        setMeasuredDimension(getMeasuredWidth(), currentSize);
    }

    public final View getPageView(int position) {
        PagerAdapter adapter = getAdapter();
        // Out-of-range positions or an empty adapter give null, which removePageWithAnimation
        // takes as no page there.
        if (adapter == null || adapter.getCount() <= 0 || position >= adapter.getCount() || position < 0) {
            return null;
        }
        return ((Fragment) adapter.instantiateItem(this, position)).getView();
    }

    public final void removePageWithAnimation(int position, AnimationListener animationListener) {
        RemovePageAnimatorListener animatorListener = new RemovePageAnimatorListener(this, position, animationListener);
        View pageView = getPageView(position);
        if (pageView != null) {
            View nextPageView = getPageView(position + 1);
            View previousPageView = getPageView(position - 1);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            ArrayList arrayList = new ArrayList();
            // The next page wins: it is raised and slid so its left edge reaches the removed
            // page's left edge; e.g. lefts of 0 and 1080 give translationX -1080.
            if (nextPageView != null) {
                nextPageView.bringToFront();
                arrayList.add(nextPageView.animate().translationX(pageView.getLeft() - nextPageView.getLeft()).setDuration(250L).setInterpolator(linearInterpolator));
            } else if (previousPageView != null) {
                previousPageView.bringToFront();
                arrayList.add(previousPageView.animate().translationX(pageView.getRight() - previousPageView.getRight()).setDuration(250L).setInterpolator(linearInterpolator));
            }
            // Only this shrink animator carries the removal listener, so removal runs once, when
            // the 250 ms shrink to zero scale ends.
            arrayList.add(pageView.animate().scaleX(0.0f).scaleY(0.0f).setListener(animatorListener).setDuration(250L).setInterpolator(linearInterpolator).setStartDelay(5L));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ViewPropertyAnimator) it.next()).start();
            }
            return;
        }
        // With no view to animate, removal and the callback run at once.
        animatorListener.onAnimationEnd(null);
    }
}
