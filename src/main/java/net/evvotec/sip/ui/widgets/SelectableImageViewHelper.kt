/*
 * Holds the two halves of a flip animation and a one-shot toggle flag for a selectable image view.
 * When the to-middle half ends, the activated state of the view's parent is passed to
 * onSelectedChanged, and the from-middle half then starts on the same view.
 */
package net.evvotec.sip.ui.widgets

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import kotlin.LazyThreadSafetyMode.NONE
import net.serverdata.ringscape.R

class SelectableImageViewHelper(
        val imageView: AppCompatImageView,
        val onSelectedChanged: (Boolean) -> Unit) : ISelectableImageView {

    var pendingToggle = false

    /**
     * lazy(NONE) loads each animation on first access without locking, so both must be used from a
     * single thread.
     */
    val animationToMiddle: Animation by lazy(NONE) {
        AnimationUtils.loadAnimation(imageView.context, R.anim.to_middle).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    val isSelected = (imageView.parent as View).isActivated
                    onSelectedChanged(isSelected)
                    imageView.startAnimation(animationFromMiddle)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    val animationFromMiddle: Animation by lazy(NONE) {
        AnimationUtils.loadAnimation(imageView.context, R.anim.from_middle)
    }
}
