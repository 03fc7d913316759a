/*
 * Builds and shows a Snackbar from a string resource or literal text, limited to three message
 * lines, with an optional action and anchor view. The public properties must be set before
 * showSnackbar for them to take effect.
 */
package net.evvotec.sip.ui.component.widgets

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

class SnackBarHelper(
    @StringRes private val textResId: Int,
    private val length: Int
) {

    private var text: String? = null
    private val maxLines: Int = 3
    var anchorViewId: Int? = null
    var actionListener: View.OnClickListener? = null

    @StringRes var actionResId: Int? = null

    constructor(text: String, length: Int) : this(0, length) {
        this.text = text
    }

    /** Same as showSnackbar; the screens call it under this name. */
    fun show(view: View?): Snackbar? = showSnackbar(view)

    fun showSnackbar(view: View?): Snackbar? {
        if (view == null) {
            return null
        }
        // Text from the secondary constructor wins; that constructor sets textResId to 0, so the
        // resource is resolved only for the primary constructor.
        val text: String = this.text ?: run { view.context.getString(textResId) }
        val snackbar = Snackbar.make(view, text, length)
        val snackTextView =
            ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView
        snackTextView.maxLines = maxLines
        // Copied to locals so the null checks smart-cast them.
        val actionResId = actionResId
        val listener = actionListener
        if (actionResId != null && listener != null) {
            snackbar.setAction(actionResId, listener)
        }
        val anchorViewId = anchorViewId
        if (anchorViewId != null) {
            snackbar.setAnchorView(anchorViewId)
        }
        snackbar.show()
        return snackbar
    }
}
