@file:JvmName("ValueKt")

package net.evvotec.anymeeting.extensions.data

import android.content.res.Resources
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt

/**
 * The value, or defaultValue when it is null.
 */
fun Boolean?.orDefault(defaultValue: Boolean): Boolean = this ?: defaultValue

/**
 * The colour as "#RRGGBB"; alpha is dropped.
 */
fun @receiver:ColorInt Int.toColorString(): String = String.format("#%06X", 0xFFFFFF and this)

/**
 * The first name and the initial of the last one: "Ann Lee Smith" gives "Ann S.". One word stays as
 * it is; null or blank gives null.
 */
fun String?.formatShortName(): String? {
    val parts = this?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }
    if (parts.isNullOrEmpty()) return null
    return if (parts.size == 1) parts[0] else "${parts.first()} ${parts.last().first()}."
}

/**
 * The resource ids an array resource lists, in order; 0 for an entry that is not a resource.
 */
fun Resources.getResourceIds(@ArrayRes arrayId: Int): IntArray {
    val array = obtainTypedArray(arrayId)
    try {
        return IntArray(array.length()) { array.getResourceId(it, 0) }
    } finally {
        array.recycle()
    }
}
