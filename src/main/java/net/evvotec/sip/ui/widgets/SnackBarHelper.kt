/*
 * Holds the text, duration and optional action of a snackbar, and builds and shows it on demand. A
 * literal text given to the secondary constructor wins over textResId, which is then 0 and never
 * resolved.
 */
package net.evvotec.sip.ui.widgets

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

class SnackBarHelper(@StringRes val textResId: Int, val duration: Int) {

    private var text: String? = null
    var actionTextId: Int? = null
    var actionListener: View.OnClickListener? = null
    private var overrideDuration: Int? = null

    constructor(text: String, duration: Int) : this(0, duration) {
        this.text = text
    }

    fun setOverrideDuration(value: Int) {
        overrideDuration = value
    }

    /**
     * Returns null without showing anything when view is null. The action is added only when both
     * its text id and its listener are set, and an override duration replaces the constructor's
     * duration.
     */
    fun createSnackbar(view: View?): Snackbar? {
        view ?: return null
        val text = text ?: view.context.getString(textResId)
        val snackbar = Snackbar.make(view, text, duration)
        if (actionTextId != null && actionListener != null) {
            snackbar.setAction(
                    actionTextId!!,
                    actionListener!!)
        }
        overrideDuration?.let { snackbar.setDuration(it) }
        snackbar.show()
        return snackbar
    }
}
