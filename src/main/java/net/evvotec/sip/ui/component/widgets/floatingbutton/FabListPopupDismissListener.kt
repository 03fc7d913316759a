/*
 * Extends AnimationUtil.AnimListener and overrides onAnimationEnd with an empty body, so ending an
 * animation runs nothing here.
 */
package net.evvotec.sip.ui.component.widgets.floatingbutton

import android.animation.Animator
import net.evvotec.sip.utils.ui.AnimationUtil

class FabListPopupDismissListener : AnimationUtil.AnimListener() {
    override fun onAnimationEnd(animation: Animator) {}
}
