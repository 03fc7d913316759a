@file:JvmName("ProgressDialogExtensions")

package net.evvotec.sip.utils.extensions

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes

/**
 * Shows an indeterminate progress dialog with the given message and returns it, so the caller can
 * dismiss it later. A touch outside never closes it; back does only when cancelable, and then
 * onCancelListener hears of it.
 */
@Suppress("DEPRECATION")
fun Context.showProgressDialog(
    @StringRes messageResId: Int,
    cancelable: Boolean,
    onCancelListener: DialogInterface.OnCancelListener?
): Dialog = ProgressDialog(this).apply {
    setMessage(getString(messageResId))
    isIndeterminate = true
    setCancelable(cancelable)
    setCanceledOnTouchOutside(false)
    setOnCancelListener(onCancelListener)
    show()
}
