package net.evvotec.anymeeting.extensions.android.inset

import android.view.View
import android.view.WindowInsets

/**
 * Pads the sides of the view named in sides (see [WindowInsetSides]) by the system bars and
 * display cutout insets; the insets go on to the children unchanged.
 */
class WindowPaddingInsetListener(private val sides: Int) : View.OnApplyWindowInsetsListener {

    private var ownPadding: IntArray? = null

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val current = intArrayOf(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom)
        val base = ownPadding ?: current.also { ownPadding = it }
        val padding = WindowInsetSides.apply(sides, WindowInsetSides.safeInsets(insets), base, current)
        v.setPadding(padding[0], padding[1], padding[2], padding[3])
        return insets
    }
}
