package net.evvotec.anymeeting.extensions.ui

import android.widget.TextView
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import androidx.annotation.StyleRes
import android.util.TypedValue
import androidx.core.widget.TextViewCompat

fun TextView.setTextFromWrapper(stringWrapper: StringWrapper?) {
    // A null wrapper sets the text to null, which clears it.
    text = stringWrapper?.resolve(context)
}

/**
 * Applies the text appearance and then the text size in sp; a null argument leaves that part as
 * it is.
 */
fun TextView.setTextStyle(@StyleRes appearance: Int? = null, sizeSp: Int? = null) {
    appearance?.let { TextViewCompat.setTextAppearance(this, it) }
    sizeSp?.let { setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
}
