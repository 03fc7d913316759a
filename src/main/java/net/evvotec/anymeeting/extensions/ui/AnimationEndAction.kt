/*
 * Runnable to run when a view's animation ends: if the view was being hidden, it is set GONE; a
 * visible target is left as it is.
 */
package net.evvotec.anymeeting.extensions.ui

import android.view.View

class AnimationEndAction(
    private val view: View,
    private val type: Int,
    private val visible: Boolean
) : Runnable {
    companion object {
        const val ANIMATE_VISIBILITY = 0
        const val ANIMATE_REVEAL = 1
    }

    override fun run() {
        when (type) {
            ANIMATE_VISIBILITY -> if (!visible) view.visibility = View.GONE
            else -> if (!visible) view.visibility = View.GONE
        }
    }
}
