package net.evvotec.anymeeting.common.ui

import android.os.Bundle

/**
 * Callbacks for dialog outcomes, one per button plus dismissal; each receives the dialog id and
 * data, and does nothing unless overridden.
 */
interface DialogCallback {
    fun onDialogPositiveButton(id: String, data: Bundle) = Unit
    fun onDialogNegativeButton(id: String, data: Bundle) = Unit
    fun onDialogNeutralButton(id: String, data: Bundle) = Unit
    fun onDismiss(id: String, data: Bundle) = Unit
}
