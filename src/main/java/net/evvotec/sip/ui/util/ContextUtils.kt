@file:JvmName("ContextUtils")

package net.evvotec.sip.ui.util

import android.content.Context

fun Context.resolveThemeColor(themeAttrId: Int) : Int{
    val a = this.obtainStyledAttributes(
        intArrayOf(themeAttrId)
    )
    // Without this check a missing attribute would quietly return color 0.
    if (!a.hasValue(0)){
        throw IllegalArgumentException("Attribute not defined in set." )
    }
    val result = a.getColor(0, 0)
    a.recycle()
    return result
}
