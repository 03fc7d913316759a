/*
 * Builds a Material alert dialog whose texts, button labels and style are resolved once in
 * newInstance and stored as fragment arguments, so onCreateDialog only reads strings back. Each
 * button is added only when its label is non-null, and its click reports a result through
 * setDialogResult with the matching DialogActionType and the bundle from getResultData. An
 * AlertDialog button click also closes the dialog, so onDismiss then reports DISMISS, giving two
 * results in that order.
 */
package net.evvotec.anymeeting.common.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.evvotec.anymeeting.common.R
import net.evvotec.anymeeting.common.ui.DialogActionType
import net.evvotec.anymeeting.extensions.ui.IdDialog
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

/**
 * Dialog based on [AlertDialog] with optional title, message, up to three named action buttons
 * and an optional checkbox. Every action and the dismissal are reported as a dialog result
 * carrying the dialog data and the checkbox state under [KEY_CHECK_BOX].
 */
class AlertDialogFragment : DialogFragment(), IdDialog {

    companion object {
        private const val ARG_CHECK_BOX = "ARG_CHECK_BOX"
        private const val ARG_DIALOG_DATA = "ARG_DIALOG_DATA"
        private const val ARG_DIALOG_STYLE = "ARG_DIALOG_STYLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_NEGATIVE_BUTTON = "ARG_NEGATIVE_BUTTON"
        private const val ARG_NEUTRAL_BUTTON = "ARG_NEUTRAL_BUTTON"
        private const val ARG_POSITIVE_BUTTON = "ARG_POSITIVE_BUTTON"
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * Result key for the checkbox state; it overwrites any same-named entry in the caller's
         * data bundle.
         */
        const val KEY_CHECK_BOX = "check_box"

        @JvmStatic
        fun newInstance(
            context: Context,
            id: String = "",
            message: StringWrapper? = null,
            title: StringWrapper? = null,
            checkBox: StringWrapper? = null,
            acceptButton: StringWrapper? = null,
            neutralButton: StringWrapper? = null,
            cancelButton: StringWrapper? = null,
            @StyleRes style: Int? = null,
            data: Bundle? = Bundle()
        ): AlertDialogFragment =
            AlertDialogFragment().apply {
                // Wrappers are resolved here with the given context, so the dialog shows strings
                // as resolved at creation; a null wrapper stores null, which later leaves that
                // button or the checkbox out.
                arguments = Bundle().apply {
                    putString("dialog_tag", id)
                    putString(ARG_MESSAGE, message?.resolve(context))
                    putString(ARG_TITLE, title?.resolve(context))
                    putString(ARG_CHECK_BOX, checkBox?.resolve(context))
                    putString(ARG_POSITIVE_BUTTON, acceptButton?.resolve(context))
                    putString(ARG_NEUTRAL_BUTTON, neutralButton?.resolve(context))
                    putString(ARG_NEGATIVE_BUTTON, cancelButton?.resolve(context))
                    // A null style falls back to AppDialogBase; the 0 fallback in onCreateDialog
                    // applies only when arguments are missing.
                    putInt(ARG_DIALOG_STYLE, style ?: R.style.AppDialogBase)
                    putBundle(ARG_DIALOG_DATA, data)
                }
            }
    }

    /**
     * Set only when a checkbox label was given and the inflated layout contains R.id.checkBox;
     * otherwise getResultData reports false.
     */
    private var checkBox: CheckBox? = null

    /**
     * The checkbox layout is inflated without a parent because the builder attaches it through
     * setView.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        MaterialAlertDialogBuilder(requireActivity(), arguments?.getInt(ARG_DIALOG_STYLE) ?: 0)
            .setMessage(arguments?.getString(ARG_MESSAGE))
            .setTitle(arguments?.getString(ARG_TITLE))
            .apply {
                // Example: newInstance(context, acceptButton = ok) adds only this button; tapping
                // it sends POSITIVE with check_box=false, followed by DISMISS from onDismiss.
                arguments?.getString(ARG_POSITIVE_BUTTON)?.let {
                    setPositiveButton(it) { _, _ ->
                        setDialogResult(DialogActionType.POSITIVE) {
                            putAll(getResultData())
                        }
                    }
                }
                arguments?.getString(ARG_NEUTRAL_BUTTON)?.let {
                    setNeutralButton(it) { _, _ ->
                        setDialogResult(DialogActionType.NEUTRAL) {
                            putAll(getResultData())
                        }
                    }
                }
                arguments?.getString(ARG_NEGATIVE_BUTTON)?.let {
                    setNegativeButton(it) { _, _ ->
                        setDialogResult(DialogActionType.NEGATIVE) {
                            putAll(getResultData())
                        }
                    }
                }
                arguments?.getString(ARG_CHECK_BOX)?.let {
                    val view = LayoutInflater.from(this@AlertDialogFragment.context)
                        .inflate(R.layout.dialog_check_box, null, false)
                    checkBox = view
                        .findViewById<CheckBox>(R.id.checkBox)
                        ?.apply {
                            text = arguments?.getString(ARG_CHECK_BOX)
                        }
                    setView(view)
                }
            }
            .create()
            .also {
                it.fixBottomMargin()
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An instance restored from saved state is dismissed at once instead of being shown again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close, including after a button click, so listeners see DISMISS after any
        // button action.
        setDialogResult(DialogActionType.DISMISS) {
            putAll(getResultData())
        }
    }

    /**
     * Returns the id stored under dialog_tag by newInstance: empty string by default, null if
     * arguments are missing.
     */
    override fun getDialogId(): String? {
        return arguments?.getString("dialog_tag")
    }

    /**
     * Sets the window width and height to WRAP_CONTENT so the window is sized to its content.
     */
    private fun AlertDialog.fixBottomMargin() {
        window?.apply {
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Takes the caller's data bundle, or a fresh one when null was passed, and adds the checkbox
     * state read at call time, so each result reflects the box as the user left it.
     */
    internal fun getResultData() =
        (arguments?.getBundle(ARG_DIALOG_DATA) ?: Bundle()).apply {
            putBoolean(KEY_CHECK_BOX, checkBox?.isChecked ?: false)
        }
}
