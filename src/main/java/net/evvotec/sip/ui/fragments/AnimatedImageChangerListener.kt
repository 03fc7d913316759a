/*
 * When the animation this listener is attached to ends, applies the changer's pending images to
 * the circle view: either a merge pair or a single primary image. It then marks the image as shown
 * and starts the changer's fade-in animation on the view. A new listener on that fade-in clears
 * all pending images once it ends.
 */
package net.evvotec.sip.ui.fragments

import android.view.animation.Animation
import net.evvotec.sip.ui.component.widgets.ColoredBorderCircleView

internal class AnimatedImageChangerListener(
    private val changer: CallFragment.AnimatedImageChanger,
    private val imageView: ColoredBorderCircleView
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        changer.run {
            if (isMergeImage) {
                imageView.setImagesForMerge(pendingMergeImage1, pendingMergeImage2)
            } else {
                imageView.setPrimaryImage(pendingImage)
            }
            isImageShown = true
            fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    this@AnimatedImageChangerListener.changer.apply {
                        // The flag is read again when the fade-in ends, so the pending images are
                        // kept if isImageShown is false by then.
                        if (isImageShown) {
                            pendingImage = null
                            pendingMergeImage1 = null
                            pendingMergeImage2 = null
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
            imageView.startAnimation(fadeInAnimation)
        }
    }


    override fun onAnimationStart(animation: Animation) {
        // ignore animation start
    }

    override fun onAnimationRepeat(animation: Animation) {
        // ignore animation repeat
    }
}
