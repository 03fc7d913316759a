/*
 * Dialog that lets the user pick a duration from values 15 to 480 in steps of 15, using a
 * NumberPicker whose index maps into durationOptions. The title, time text and preselected value
 * come from the fragment arguments. The OK button hands the picker to
 * NumberPickerPositiveListener, which reports the chosen value. On resume the window is set to 300
 * dp wide with wrap-content height.
 */
package net.evvotec.anymeeting.calendar.ui.widgets

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.ui.model.mapper.DateMapper
import net.evvotec.anymeeting.extensions.android.dpIntToPx

@AndroidEntryPoint
class NumberPickerDialog(private val dateMapper: DateMapper? = null) : DialogFragment() {

    /**
     * Holds 32 values (15, 30, … 480), so picker indices 0..31 map onto them.
     */
    val durationOptions = (1..32).map { it * 15 }

    companion object {
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_TIME = "ARG_TIME"
        const val ARG_DEFAULT_VALUE = "ARG_DEFAULT_VALUE"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context)
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_number_picker, null)
        val picker = view.findViewById<NumberPicker>(R.id.numberPicker).apply {
            wrapSelectorWheel = false
            minValue = 0
            maxValue = durationOptions.size - 1
            displayedValues = durationOptions.map {
                // Labels come from dateMapper when one is given; otherwise they come from the
                // sip_minute format string filled with the raw value.
                dateMapper?.formatDuration(it)?.resolve(context)
                    ?: getString(R.string.sip_minute, it)
            }.toTypedArray()
            // A missing argument reads as 0, and any value not in the list, such as 20, gives
            // indexOf -1. The non-wrapping picker clamps that to index 0, which shows 15.
            value = durationOptions.indexOf(arguments?.getInt(ARG_DEFAULT_VALUE))
        }

        view.findViewById<TextView>(R.id.title).text = arguments?.getString(ARG_TITLE).orEmpty()
        view.findViewById<TextView>(R.id.time).text = arguments?.getString(ARG_TIME).orEmpty()

        builder
            .setView(view)
            .setPositiveButton(R.string.catalog_list_ok, NumberPickerPositiveListener(this, picker))
            .setNegativeButton(R.string.catalog_browser_cancel) { dialog, _ -> dialog.dismiss() }
        return builder.create()
    }

    override fun onResume() {
        super.onResume()

        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.width = context?.let { it.dpIntToPx(300).toInt() } ?: 0
        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        dialog?.window?.attributes = params
    }
}
