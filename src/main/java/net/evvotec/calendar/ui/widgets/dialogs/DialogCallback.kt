/*
 * Receives AlertDialogFragment events, each carrying the dialog id and the data bundle with the
 * checkbox state.
 */
package net.evvotec.calendar.ui.widgets.dialogs

import android.os.Bundle

interface DialogCallback {
    fun onPositiveClick(dialogId: String, dialogData: Bundle)
    fun onDismissed(dialogId: String, dialogData: Bundle)
    fun onNeutralClick(dialogId: String, dialogData: Bundle)
    fun onNegativeClick(dialogId: String, dialogData: Bundle)
}
