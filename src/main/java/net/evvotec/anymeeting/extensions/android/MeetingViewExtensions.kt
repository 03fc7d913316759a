package net.evvotec.anymeeting.extensions.android

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import net.evvotec.anymeeting.R

/**
 * The given number of density-independent pixels in pixels for this context's display.
 */
fun Context.dp(value: Int): Float = value * resources.displayMetrics.density

/**
 * True when the layout direction of this context is left to right.
 */
fun Context.isLtr(): Boolean =
    resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR

/**
 * True when the tablet layouts apply (smallest width of 600dp and more).
 */
val Fragment.isTabletLayout: Boolean
    get() = resources.getBoolean(R.bool.is_tablet)
