/*
 * Base for full-screen dialogs whose content grows out of an anchor view when shown and shrinks
 * back into it when closed. Subclasses fill the content container through inflateContent. onStart
 * begins with the content scaled and offset onto the anchor, then animates it to full size.
 * Fragment dismiss, a background tap and a back press each run animateExit before the dialog
 * closes. onAnimationProgress receives a 0 to 1 fraction during both animations, and anchorRef
 * must point to a laid-out view by onStart for any animation to run.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.animation.Animator
import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import net.evvotec.anymeeting.meeting.R
import java.lang.ref.WeakReference

abstract class AnimateTransitionDialogFragment : DialogFragment() {
    /**
     * Held weakly so the dialog does not keep the anchor alive; an empty reference skips both
     * animations.
     */
    var anchorRef = WeakReference<View>(null)

    companion object {
        // Positive height is what lets the scale ratio below divide by it.
        fun Rect.isNonEmpty() = height() > 0 && width() > 0

        // For a view at window position (100, 200) measured 50x40, this gives Rect(100, 200, 150,
        // 240).
        fun View.getBoundsInWindow() = Rect().apply {
            val nums = IntArray(2)
            getLocationInWindow(nums)
            left = nums[0]
            top = nums[1]
            right = left + measuredWidth
            bottom = top + measuredHeight
        }
    }

    /**
     * Origin stays at 0,0; if the dialog or window is missing, the metrics stay zero, the rect is
     * empty and the animations are skipped.
     */
    private fun getScreenBounds() = Rect().also { dim ->
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        dim.right = displayMetrics.widthPixels
        dim.bottom = displayMetrics.heightPixels
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return object : Dialog(requireContext(), 0) {
            override fun onBackPressed() {
                // Inside this Dialog, dismiss() is the Dialog's own, so the exit animation runs
                // once and onBackDismissed follows the close.
                animateExit {
                    dismiss()
                    onBackDismissed()
                }
            }
        }.apply {
            setContentView(R.layout.dialog_anymeeting)
            findViewById<ViewGroup>(R.id.dialog_content)?.run {
                // Consume clicks so they don't reach the background
                setOnClickListener { }
                // Clears whatever dialog_anymeeting put in the container before the subclass adds
                // its views.
                removeAllViews()
                inflateContent(LayoutInflater.from(context), this)
            }
            findViewById<View>(R.id.dialog_background)
                ?.setOnClickListener {
                    // Goes through the fragment's final dismiss, so a tap outside the content also
                    // animates out.
                    this@AnimateTransitionDialogFragment.dismiss()
                }

            // A transparent, full-size window lets the content be positioned against whole-screen
            // bounds.
            window?.run {
                statusBarColor = Color.TRANSPARENT
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    final override fun onStart() {
        super.onStart()
        val content = dialog?.findViewById<View>(R.id.dialog_content)
        val anchorBounds = anchorRef.get()?.getBoundsInWindow()
        val screenBounds = getScreenBounds()
        if (content != null && anchorBounds != null
            && anchorBounds.isNonEmpty()
            && screenBounds.isNonEmpty()) {
            // One height ratio scales both axes; an anchor 200 px tall on a 2000 px screen gives
            // 0.1, and anchor center x 300 against screen center 540 shifts the content by -240.
            val scale = anchorBounds.height().toFloat() / screenBounds.height()
            content.scaleX = scale
            content.scaleY = scale
            content.translationX = (anchorBounds.centerX() - screenBounds.centerX()).toFloat()
            content.translationY = (anchorBounds.centerY() - screenBounds.centerY()).toFloat()

            // Animates back to identity, and the update listener forwards the fraction as it rises
            // from 0 to 1.
            content.animate().translationX(0f).translationY(0f)
                .scaleX(1f).scaleY(1f)
                .setUpdateListener { onAnimationProgress(it.animatedFraction) }
                .start()
        } else {
            // Without usable geometry, subclasses are told at once that the content is fully
            // shown.
            onAnimationProgress(1f)
        }
    }

    internal open fun onAnimationProgress(progress: Float) { }

    final override fun dismiss() {
        animateExit {
            // super.dismiss only runs once the exit animation has ended, or at once when there is
            // nothing to animate.
            super.dismiss()
        }
    }

    /**
     * Mirrors onStart, animating from the current state back onto the anchor while reporting
     * progress falling from 1 to 0.
     */
    protected fun animateExit(onAnimationEnded: () -> Unit) {
        val content = dialog?.findViewById<View>(R.id.dialog_content)
        val anchorBounds = anchorRef.get()?.getBoundsInWindow()
        val screenBounds = getScreenBounds()
        if (content != null && anchorBounds != null
            && anchorBounds.isNonEmpty()
            && screenBounds.isNonEmpty()) {
            val scale = anchorBounds.height().toFloat() / screenBounds.height()
            content.animate().translationX((anchorBounds.centerX() - screenBounds.centerX())
                .toFloat()).translationY((anchorBounds.centerY() - screenBounds.centerY())
                .toFloat())
                .scaleX(scale).scaleY(scale)
                .setListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        onAnimationEnded()
                    }
                })
                .setUpdateListener { onAnimationProgress(1f - it.animatedFraction) }
                .start()
        } else {
            // Without content or anchor geometry, the callback runs immediately with no animation.
            onAnimationEnded()
        }

    }

    /**
     * parent is the dialog_content container, already cleared of children.
     */
    protected abstract fun inflateContent(inflater: LayoutInflater, parent: ViewGroup)

    /** Called after the dialog has been dismissed by a back press */
    protected open fun onBackDismissed() = Unit

    // Default empty SimpleAnimatorListener to skip unneeded implementations
    open class SimpleAnimatorListener : Animator.AnimatorListener {
        /**
         * Final, so subclasses can override only onAnimationEnd.
         */
        final override fun onAnimationRepeat(animation: Animator) = Unit
        final override fun onAnimationStart(animation: Animator) = Unit
        final override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) = Unit
    }
}
