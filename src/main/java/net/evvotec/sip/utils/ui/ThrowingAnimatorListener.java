/*
 * Animator listener whose start and end callbacks throw a NullPointerException, since throwing
 * null does so, while cancel and repeat do nothing.
 */
package net.evvotec.sip.utils.ui;

import android.animation.Animator;

class ThrowingAnimatorListener implements Animator.AnimatorListener {
    public final void onAnimationEnd(Animator animator) {
        throw null;
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationStart(Animator animator) {
        throw null;
    }

    public final void onAnimationCancel(Animator animator) {
    }
}
