/*
 * A configurable alert dialog driven entirely by fragment arguments. These hold a title, message,
 * style, up to three button labels as string resource ids, an optional checkbox label, a dialog id
 * and a data bundle. Button clicks and dismissal are reported to the target fragment through
 * DialogCallback, with the id and the data bundle after the checkbox state is added under
 * "check_box". A restored instance dismisses itself in onCreate instead of being shown again.
 */
package net.evvotec.calendar.ui.widgets.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import net.serverdata.ringscape.R
import net.evvotec.calendar.ui.model.IdDialog

class AlertDialogFragment : DialogFragment(), IdDialog {

    /**
     * Set only when a checkbox label argument exists; otherwise the collected state is false.
     */
    private var checkBox: CheckBox? = null

    /**
     * Re-read on each access; without ARG_DIALOG_DATA, every access yields a new empty Bundle.
     */
    private val dialogData: Bundle
        get() = arguments?.getBundle(ARG_DIALOG_DATA) ?: Bundle()

    /**
     * Puts the checkbox state into the data bundle and returns it; this is called on every click
     * and again on dismiss.
     */
    fun collectDialogData() = dialogData.apply {
        putBoolean("check_box", checkBox?.isChecked ?: false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation, the dialog is dismissed rather than rebuilt, so a caller must show it
        // again if it is still needed.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing style argument gives 0, which lets the builder use its default alert theme.
        val alertBuilder = AlertDialog.Builder(requireActivity(), arguments?.getInt(ARG_DIALOG_STYLE)
            ?: 0).apply {
            setMessage(arguments?.getString(ARG_MESSAGE))
            setTitle(arguments?.getString(ARG_TITLE))

            // getInt returns 0 for a missing key, so 0 means no button; each shown button reports
            // the dialog id, empty when absent, with the collected data.
            arguments?.getInt(ARG_POSITIVE_BUTTON)?.takeIf {
                it != 0
            }?.let {
                setPositiveButton(getString(it), { dialog, _ ->
                    getDialogCallback(this@AlertDialogFragment)?.onPositiveClick(
                        arguments?.getString(ARG_DIALOG_ID).orEmpty(), collectDialogData())
                })
            }
            arguments?.getInt(ARG_NEUTRAL_BUTTON)?.takeIf {
                it != 0
            }?.let {
                setNeutralButton(getString(it), { dialog, _ ->
                    getDialogCallback(this@AlertDialogFragment)?.onNeutralClick(
                        arguments?.getString(ARG_DIALOG_ID).orEmpty(), collectDialogData())
                })
            }
            arguments?.getInt(ARG_NEGATIVE_BUTTON)?.takeIf {
                it != 0
            }?.let {
                // The negative label is passed as a resource id directly, and the builder resolves
                // it to the same text.
                setNegativeButton(it, { dialog, _ ->
                    getDialogCallback(this@AlertDialogFragment)?.onNegativeClick(
                        arguments?.getString(ARG_DIALOG_ID).orEmpty(), collectDialogData())
                })
            }

            arguments?.getString(ARG_CHECK_BOX)?.let {
                // Inflated without a parent because the dialog takes the view through setView.
                val view = LayoutInflater.from(this@AlertDialogFragment.context).inflate(R.layout.dialog_check_box,
                    null, false)
                checkBox = view.findViewById<CheckBox>(R.id.checkBox)?.apply {
                    text = arguments?.getString(ARG_CHECK_BOX)
                }
                setView(view)
            }
        }
        return alertBuilder.create()
    }

    /**
     * Button clicks also dismiss the dialog, so a callback receives onDismissed after any click
     * callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        getDialogCallback(this@AlertDialogFragment)?.onDismissed(arguments?.getString(ARG_DIALOG_ID)
            .orEmpty(), collectDialogData())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Only the target fragment is asked; without one, or with one not implementing
         * DialogCallback, events are dropped.
         */
        private fun getDialogCallback(fragment: AlertDialogFragment): DialogCallback? {
            return fragment.targetFragment as? DialogCallback
        }
    }
}
