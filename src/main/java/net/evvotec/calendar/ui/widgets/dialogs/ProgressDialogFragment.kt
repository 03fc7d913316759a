/*
 * A dialog that cannot be cancelled, showing a progress layout whose text comes from ARG_TEXT, or
 * is empty when that is absent. Like AlertDialogFragment, a restored instance dismisses itself in
 * onCreate instead of reappearing, so the caller must show a new one if the work is still running.
 */
package net.evvotec.calendar.ui.widgets.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import net.serverdata.ringscape.R

class ProgressDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the dialog is created, so back presses and outside touches cannot close it;
        // only dismiss ends it.
        isCancelable = false

        savedInstanceState?.let {
            dismiss()
            return
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity()).apply {
            val view = LayoutInflater.from(this@ProgressDialogFragment.context).inflate(R.layout.dialog_progress, null, false).also {
                // A missing text argument leaves the label empty rather than showing null.
                it.findViewById<TextView>(R.id.progressText).text = arguments?.getString(ARG_TEXT) ?: ""
            }
            setView(view)
        }

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
