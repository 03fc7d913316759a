/*
 * Click listener shared by two dialogs and chosen by mode. Mode 0 forwards the clicked item of an
 * ItemChooserDialog adapter to that dialog's listener. Any other mode reports the clicked index of
 * a SingleChoiceDialog to a confirm callback. Both paths dismiss the dialog after handling the
 * click.
 */
package net.evvotec.sip.ui.dialogs

import android.content.DialogInterface
import java.io.Serializable

class ChoiceClickListener(
    private val mode: Int,
    private val source: Any,
    private val extra: Any
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (mode) {
            0 -> {
                // A null item at the position, or a missing listener, skips the notification, but
                // the dialog is still dismissed.
                val item = (source as ItemChooserDialog.ItemsAdapter<*>).getItem(i) as Serializable?
                if (item != null) {
                    @Suppress("UNCHECKED_CAST")
                    (extra as ItemChooserDialog<Serializable>).listener?.onItemChosen(item)
                }
                di.dismiss()
            }
            else -> {
                val dialog = source as SingleChoiceDialog
                // The target fragment takes precedence over the host activity. If neither
                // implements OnConfirmCallback, the click throws IllegalStateException.
                val callback = if (dialog.targetFragment is SingleChoiceDialog.OnConfirmCallback) {
                    dialog.targetFragment as SingleChoiceDialog.OnConfirmCallback
                } else {
                    if (!(dialog.activity is SingleChoiceDialog.OnConfirmCallback)) {
                        throw IllegalStateException("Neither target fragment and activity doesn't implement OnConfirmCallback!")
                    }
                    dialog.activity as SingleChoiceDialog.OnConfirmCallback
                }
                // The request key from the Config is passed along so one callback can tell several
                // dialogs apart.
                callback.onItemConfirmed(i, (extra as SingleChoiceDialog.Config).requestKey)
                dialog.dismiss()
            }
        }
    }
}
