/*
 * Stand-in for the Wear support library (android.support.wearable, not served by any registry):
 * an Animator listener with empty callbacks that also reports an animation that ran to its end
 * without being cancelled, through onAnimationComplete.
 */
package android.support.wearable.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SimpleAnimatorListener implements Animator.AnimatorListener {

    private boolean cancelled;

    /**
     * Records a cancel even when a subclass overrides onAnimationCancel without calling super.
     * The animator calls every onAnimationCancel before any onAnimationEnd.
     */
    private final Animator.AnimatorListener cancelWatcher = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }
    };

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
        animation.removeListener(cancelWatcher);
        animation.addListener(cancelWatcher);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(cancelWatcher);
        if (!cancelled) {
            onAnimationComplete(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /** The animation ended without being cancelled. */
    public void onAnimationComplete(Animator animation) {
    }
}
