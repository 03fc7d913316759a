/*
 * Click listener for snackbar actions. The cancel code runs the callback directly. The retry code
 * passes it, with the clicked view, to ContactCardFragment's handler, and any other code to
 * CallBlockingsFragment's undo handler.
 */
package net.evvotec.anymeeting.extensions.ui

import android.view.View
import net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment
import net.evvotec.sip.ui.fragments.profile.callsettings.CallBlockingsFragment

class SnackbarActionListener(private val type: Int, val callback: () -> Unit) :
    View.OnClickListener {

    companion object {
        const val CANCEL = 0
        const val RETRY = 1
        const val UNDO = 2
    }

    override fun onClick(view: View) {
        when (type) {
            CANCEL -> callback()
            RETRY -> ContactCardFragment.onRetryActionClicked(callback, view)
            else -> CallBlockingsFragment.onUndoActionClick(callback, view)
        }
    }
}
