/*
 * Shows a single-choice list of notes recipients, preselecting the one passed as the "value"
 * argument. Picking an item reports that recipient through the shared companion callback and
 * dismisses the dialog.
 */
package net.evvotec.anymeeting.meeting.ui.features.notes.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipient
import net.evvotec.anymeeting.meeting.R

class ChooseNotesRecipientDialog : DialogFragment() {
    /**
     * This order sets both the items shown and the index the click listener maps back to a
     * recipient.
     */
    private val recipients: MutableList<NotesRecipient> = arrayListOf(
        NotesRecipient.ALL,
        NotesRecipient.HOST_ONLY
    )
    private var selectedIndex = 0
    private val selectItemListener: (DialogInterface, Int) -> Unit = { _, which ->
        selectedIndex = which
        onRecipientSelected?.invoke(recipients[which])
        dismiss()
    }

    companion object {
        /**
         * Held in the companion, so one callback is shared by every instance and must be set
         * before a pick.
         */
        var onRecipientSelected: ((recipient: NotesRecipient) -> Unit)? = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items: List<String>
        // With no arguments, or a value not in the list, index 0 (ALL) stays selected.
        arguments?.apply {
            val value = getSerializable("value") as NotesRecipient
            recipients.forEachIndexed { index, recipient ->
                if (recipient == value) {
                    selectedIndex = index
                }
            }
        }
        items = recipients.map {
            // With no else branch this compiles only while both cases cover every NotesRecipient,
            // so a new one needs a label here.
            when (it) {
                NotesRecipient.ALL -> getString(R.string.notes_recipient_all)
                NotesRecipient.HOST_ONLY -> getString(R.string.notes_recipient_host)
            }
        }
        return MaterialAlertDialogBuilder(requireContext(), R.style.AppTheme_AlertDialog).apply {
            setTitle(R.string.notes_recipient_title)
            setSingleChoiceItems(items.toTypedArray(), selectedIndex, selectItemListener)
        }.create()
    }
}
