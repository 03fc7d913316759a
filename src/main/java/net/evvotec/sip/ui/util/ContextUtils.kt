package net.evvotec.sip.ui.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

fun Context.resolveThemeColor(themeAttrId: Int) : Int{
    val a = this.obtainStyledAttributes(
        intArrayOf(themeAttrId)
    )
    // Without this check a missing attribute would quietly return color 0.
    if (!a.hasValue(0)){
        a.recycle()
        throw IllegalArgumentException("Attribute not defined in set." )
    }
    val result = a.getColor(0, 0)
    a.recycle()
    return result
}

/**
 * The helpers callers reach as `ContextUtils.x(...)`, from Kotlin and Java alike.
 */
object ContextUtils {
    @JvmStatic
    fun resolveThemeColor(context: Context, themeAttrId: Int): Int = context.resolveThemeColor(themeAttrId)

    @JvmStatic
    fun getColorFromAttr(context: Context, attrId: Int): Int = context.resolveThemeColor(attrId)

    /** Only the night-mode bits of the theme's uiMode (UI_MODE_NIGHT_YES, _NO or _UNDEFINED). */
    @JvmStatic
    fun getNightModeFlags(theme: Resources.Theme): Int =
        theme.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}
