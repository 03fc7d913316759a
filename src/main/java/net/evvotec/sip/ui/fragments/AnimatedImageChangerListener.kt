package net.evvotec.sip.ui.fragments

import android.view.animation.Animation
import net.evvotec.sip.ui.component.widgets.ColoredBorderCircleView

internal class AnimatedImageChangerListener(
    private val changer: CallFragment.AnimatedImageChanger,
    private val imageView: ColoredBorderCircleView
) : Animation.AnimationListener {

    /**
     * When the out-animation ends, the pending images are applied and then the in-animation
     * starts.
     */
    override fun onAnimationEnd(animation: Animation) {
        changer.run {
            if (isMerge) {
                imageView.setImagesForMerge(mergeImageFirst, mergeImageSecond)
            } else {
                imageView.setPrimaryImage(primaryImage)
            }
            isAnimationFinished = true
            // This replaces any listener left on inAnimation by a previous change.
            inAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    this@AnimatedImageChangerListener.changer.apply {
                        // The pending images are released only if the flag is still set when the
                        // in-animation ends.
                        if (isAnimationFinished) {
                            primaryImage = null
                            mergeImageFirst = null
                            mergeImageSecond = null
                        }
                    }
                }

                override fun onAnimationStart(animation: Animation) {
                    // ignore animation start
                }

                override fun onAnimationRepeat(animation: Animation) {
                    // ignore animation repeat
                }
            })
            imageView.startAnimation(inAnimation)
        }
    }


    override fun onAnimationStart(animation: Animation) {
        // ignore animation start
    }

    override fun onAnimationRepeat(animation: Animation) {
        // ignore animation repeat
    }
}
