/*
 * Holds the state a SelectableImageView shares with its fade: the one-shot pendingToggle flag, the
 * callback that applies the activated state, and two lazily built 150 ms alpha fades, out then in.
 */
package net.evvotec.sip.ui.component.widgets

import android.view.animation.AlphaAnimation
import android.view.animation.Animation

@Suppress("unused")
internal class SelectableImageViewHelper(
    val view: SelectableImageView,
    val onChanged: (Boolean) -> Unit
) : ISelectableImageView {
    var pendingToggle: Boolean = false
    val toMiddleAnimation: Lazy<Animation> =
        lazy(LazyThreadSafetyMode.NONE) {
            AlphaAnimation(1.0f, 0.0f).apply {
                duration = 150
                // fillAfter keeps the view transparent after the fade-out until the fade-in
                // starts.
                fillAfter = true
                setAnimationListener(
                    AnimationToMiddleListener(
                        this@SelectableImageViewHelper
                    )
                )
            }
        }
    val fromMiddleAnimation: Lazy<Animation> = lazy(LazyThreadSafetyMode.NONE) {
        AlphaAnimation(0.0f, 1.0f).apply {
            duration = 150
            fillAfter = true
        }
    }
}
