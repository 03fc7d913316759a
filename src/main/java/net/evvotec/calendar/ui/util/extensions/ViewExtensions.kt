/*
 * Shows a view or hides it as GONE, freeing its layout space.
 */
package net.evvotec.calendar.ui.util.extensions

import android.view.View

fun View.setVisible(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}
