/*
 * Wraps the mute indicator layout in a view that starts hidden and animates in or out. Each call
 * to setIndicatorVisible cancels the running animation first, and hiding sets GONE only through
 * the disappear animation's end callback.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import net.evvotec.anymeeting.extensions.ui.animateAppear
import net.evvotec.anymeeting.extensions.ui.animateDisappear
import net.evvotec.anymeeting.meeting.databinding.ViewMuteIndicatorBinding

class MuteIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val binding = ViewMuteIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    private var animator: ViewPropertyAnimator? = null

    init {
        this.visibility = GONE
    }

    /**
     * Cancels any running animation so it does not keep acting on a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    fun setIndicatorVisible(visible: Boolean) {
        // Rapid toggling stops the unfinished animation before the opposite one starts.
        animator?.cancel()
        when {
            visible -> {
                // The view must be made VISIBLE before the appear animation starts, since it
                // begins as GONE.
                this.visibility = VISIBLE
                animator = this.animateAppear()
            }
            else -> {
                animator = this.animateDisappear { this.visibility = GONE }
            }
        }
    }
}
