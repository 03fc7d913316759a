/*
 * Animation listener whose start and end callbacks throw NullPointerException, as throwing null
 * does; cancel and repeat stay empty.
 */
package net.evvotec.sip.utils.ui;

import android.animation.Animator;

class ThrowingAnimListener extends AnimationUtil.AnimListener {
    public final void onAnimationEnd(Animator animator) {
        throw null;
    }

    public final void onAnimationStart(Animator animator) {
        throw null;
    }
}
