/*
 * Extends AnimationUtil.AnimListener; its only override, onAnimationEnd, throws
 * NullPointerException once an animation finishes.
 */
package net.evvotec.sip.ui.widgets.floatingbutton

import android.animation.Animator
import net.evvotec.sip.utils.ui.AnimationUtil

class FabListPopupDismissAnimListener : AnimationUtil.AnimListener() {

    override fun onAnimationEnd(animation: Animator) {
        throw NullPointerException()
    }
}
