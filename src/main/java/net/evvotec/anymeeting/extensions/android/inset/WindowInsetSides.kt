package net.evvotec.anymeeting.extensions.android.inset

import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

/**
 * Side mask of the window inset listeners: 1 top, 2 bottom, 4 left, 8 right, added together;
 * 16 keeps the view's own values (taken at the first dispatch) and adds the insets to them.
 * Example: 17 gives a top of first-top + status bar; 12 sets only left and right.
 */
internal object WindowInsetSides {
    const val TOP = 1
    const val BOTTOM = 2
    const val LEFT = 4
    const val RIGHT = 8
    const val KEEP_OWN = 16

    /**
     * The system bars and display cutout insets as left, top, right, bottom.
     */
    fun safeInsets(insets: WindowInsets): IntArray {
        val safe = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        return intArrayOf(safe.left, safe.top, safe.right, safe.bottom)
    }

    /**
     * New left, top, right, bottom: each masked side gets its inset (plus its base value with
     * KEEP_OWN); an unmasked side keeps current.
     */
    fun apply(sides: Int, insets: IntArray, base: IntArray, current: IntArray): IntArray {
        val bits = intArrayOf(LEFT, TOP, RIGHT, BOTTOM)
        return IntArray(4) { i ->
            when {
                sides and bits[i] == 0 -> current[i]
                sides and KEEP_OWN != 0 -> base[i] + insets[i]
                else -> insets[i]
            }
        }
    }
}
