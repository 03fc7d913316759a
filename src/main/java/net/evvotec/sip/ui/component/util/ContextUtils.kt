/*
 * Reads colour attributes from a theme and the night-mode bits of a theme's configuration.
 * Top-level Kotlin extensions do the work, and the ContextUtils object exposes them as static
 * calls for Java.
 */
package net.evvotec.sip.ui.component.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.AttrRes

/**
 * Masking uiMode keeps only the night bits, so the value is one of the UI_MODE_NIGHT constants
 * whatever other mode bits are set.
 */
internal val Resources.Theme.nightModeFlags: Int
    get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

fun Context.resolveColorAttr(@AttrRes attr: Int): Int {
    val typedArray = obtainStyledAttributes(intArrayOf(attr))
    // The typed array is recycled on both paths, and an attribute the current theme doesn't define
    // throws instead of yielding a default colour.
    return if (typedArray.hasValue(0)) {
        typedArray.getColor(0, 0)
            .also {
                typedArray.recycle()
            }
    } else {
        typedArray.recycle()
        throw IllegalArgumentException("Attribute not defined in set.")
    }
}

/**
 * The helpers callers reach as `ContextUtils.x(...)`, from Kotlin and Java alike.
 */
object ContextUtils {
    /**
     * All three colour methods delegate to the same extension and behave identically.
     */
    @JvmStatic
    fun resolveColorAttr(context: Context, @AttrRes attr: Int): Int = context.resolveColorAttr(attr)

    @JvmStatic
    fun getThemeColor(context: Context, @AttrRes attr: Int): Int = context.resolveColorAttr(attr)

    @JvmStatic
    fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int = context.resolveColorAttr(attr)

    @JvmStatic
    fun getNightModeFlags(theme: Resources.Theme): Int = theme.nightModeFlags
}
