/*
 * Click listener for the duration dialog's OK button that posts a POSITIVE result carrying the
 * selected durationOptions value under KEY_DURATION. If the picker index is out of range, it posts
 * 0 instead.
 */
package net.evvotec.anymeeting.calendar.ui.widgets

import android.content.DialogInterface
import android.widget.NumberPicker
import net.evvotec.anymeeting.common.ui.DialogActionType
import net.evvotec.anymeeting.common.ui.dialog.setDialogResult

class NumberPickerPositiveListener(
    private val dialog: NumberPickerDialog,
    private val picker: NumberPicker
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        this.dialog.setDialogResult(DialogActionType.POSITIVE) {
            putInt(
                "KEY_DURATION",
                this@NumberPickerPositiveListener.dialog.durationOptions.getOrNull(picker.value) ?: 0
            )
        }
    }
}
