package net.evvotec.anymeeting.extensions.ui

import android.widget.TextView
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

fun TextView.setTextFromWrapper(stringWrapper: StringWrapper?) {
    // A null wrapper sets the text to null, which clears it.
    text = stringWrapper?.resolve(context)
}
