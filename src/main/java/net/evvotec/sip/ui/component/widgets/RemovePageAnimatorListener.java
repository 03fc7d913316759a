/*
 * Completes an animated page removal when the shrink animation ends: a ModifiableAdapter has the
 * page removed while detached from the pager, then is reattached with the old current index
 * restored without smooth scrolling; the caller's listener is called either way.
 */
package net.evvotec.sip.ui.component.widgets;

import android.animation.Animator;

import androidx.viewpager.widget.PagerAdapter;

class RemovePageAnimatorListener implements Animator.AnimatorListener {
    public final AnimatedViewPager.AnimationListener callback;
    public final AnimatedViewPager pager;
    public final int position;

    public RemovePageAnimatorListener(AnimatedViewPager animatedViewPager, int position, AnimatedViewPager.AnimationListener callListenerAdapter) {
        this.pager = animatedViewPager;
        this.position = position;
        this.callback = callListenerAdapter;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        int defaultPosition = AnimatedViewPager.DEFAULT_POSITION;
        PagerAdapter adapter = this.pager.getAdapter();
        if (adapter instanceof AnimatedViewPager.ModifiableAdapter) {
            AnimatedViewPager.ModifiableAdapter modifiableAdapter = (AnimatedViewPager.ModifiableAdapter) adapter;
            int currentItem = this.pager.getCurrentItem();
            // Detaching and reattaching makes the pager rebuild its pages from the changed
            // adapter.
            this.pager.setAdapter(null);
            modifiableAdapter.remove(this.position);
            this.pager.setAdapter(adapter);
            // The index is kept as is, so removing an earlier page, e.g. 1 while on 3, leaves
            // index 3 showing the former page 4.
            this.pager.setCurrentItem(currentItem, false);
        }
        this.callback.onAnimationEnd();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
    }
}
