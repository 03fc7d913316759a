package net.evvotec.anymeeting.extensions.android.inset

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

/**
 * Sets the margins of the sides of the view named in sides (see [WindowInsetSides]) to the
 * system bars and display cutout insets; a view without margin layout params is left as it is.
 */
class WindowMarginInsetListener(private val sides: Int) : View.OnApplyWindowInsetsListener {

    private var ownMargins: IntArray? = null

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val params = v.layoutParams as? ViewGroup.MarginLayoutParams ?: return insets
        val current = intArrayOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
        val base = ownMargins ?: current.also { ownMargins = it }
        val margins = WindowInsetSides.apply(sides, WindowInsetSides.safeInsets(insets), base, current)
        // Only a real change asks for a new layout.
        if (!margins.contentEquals(current)) {
            params.setMargins(margins[0], margins[1], margins[2], margins[3])
            v.layoutParams = params
        }
        return insets
    }
}
