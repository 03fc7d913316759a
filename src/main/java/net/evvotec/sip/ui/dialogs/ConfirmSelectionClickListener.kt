/*
 * Passes the dialog's checked-item flags, tagged with the config's request key, to whichever host
 * implements the confirm callback.
 */
package net.evvotec.sip.ui.dialogs

import android.content.DialogInterface

class ConfirmSelectionClickListener(

    val dialog: MultiChoiceDialog,
    val config: MultiChoiceDialog.Config,
    val selectedItems: BooleanArray
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, id: Int) {
        val targetFragment = dialog.targetFragment
        // The target fragment is checked first, so it wins when the fragment and the activity both
        // implement the callback; if neither does, the click throws.
        val callback = when {
            targetFragment is MultiChoiceDialog.OnConfirmCallback -> targetFragment

            dialog.activity is MultiChoiceDialog.OnConfirmCallback -> {
                dialog.activity as MultiChoiceDialog.OnConfirmCallback
            }

            else -> {
                throw IllegalStateException("Neither target fragment and activity doesn't implement OnConfirmCallback!")
            }
        }
        callback.onConfirmSelection(config.requestKey, selectedItems)
    }
}
