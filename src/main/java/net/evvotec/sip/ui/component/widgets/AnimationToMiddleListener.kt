/*
 * When the fade-out ends, applies the parent view's activated state through the helper's callback
 * and starts the fade-in, so the image swaps while transparent.
 */
package net.evvotec.sip.ui.component.widgets

import android.view.View
import android.view.animation.Animation

@Suppress("unused")
internal class AnimationToMiddleListener(private val helper: SelectableImageViewHelper) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        helper.onChanged((helper.view.parent as View).isActivated)
        helper.view.startAnimation(helper.fromMiddleAnimation.value)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
