/*
 * Shows a non-cancelable dialog with a progress layout whose label comes from the arguments set by
 * newInstance. If the fragment is recreated from saved state, onCreate dismisses it at once, so it
 * does not come back after the activity is rebuilt.
 */
package net.evvotec.anymeeting.common.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.evvotec.anymeeting.common.R

/**
 * A dialog showing a progress indicator.
 */
class ProgressDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close it, so only a dismiss call removes it.
        isCancelable = false
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialogBuilder = MaterialAlertDialogBuilder(requireActivity())
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false)
        val progressText = view.findViewById<TextView>(R.id.progressText)
        // A missing argument shows an empty label.
        val text = arguments?.getString(ARG_TEXT).orEmpty()
        progressText.text = text
        alertDialogBuilder.setView(view)
        return alertDialogBuilder.create()
    }

    companion object {

        @JvmStatic
        fun newInstance(text: String = ""): ProgressDialogFragment {
            return ProgressDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TEXT, text)
                }
            }
        }

        private const val ARG_TEXT = "ARG_TEXT"
    }
}
