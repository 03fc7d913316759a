/*
 * Prompts for a password in an alert dialog built from an inflated layout. When the entry is
 * valid, it reports a positive result carrying the text under ARG_PASSWORD and then closes.
 * newInstance packs the tag, title, prefilled text and optional error resource into the arguments,
 * which onCreateDialog reads back. The keyboard Done action and the positive button both go
 * through onPasswordEntered. A text watcher and onStart keep the positive button enabled only
 * while the input passes isPasswordValid, and editTextLayout is kept so later steps can set or
 * clear the field's error.
 */
package net.evvotec.anymeeting.common.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import net.evvotec.anymeeting.common.R
import net.evvotec.anymeeting.common.ui.DialogActionType
import net.evvotec.anymeeting.extensions.ui.hideKeyboard

/**
 * A dialog prompting the user to enter a password.
 */
class PasswordDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateDialog and null before that, so every use goes through a safe call.
     */
    private var editTextLayout: TextInputLayout? = null

    private fun isPasswordValid(password: String): Boolean {
        // With MIN_PASSWORD_LENGTH at 1, any non-empty text passes: "" fails and "a" passes.
        return password.length >= MIN_PASSWORD_LENGTH
    }

    private fun onPasswordEntered(text: EditText) {
        val password = text.text.toString()
        if (isPasswordValid(password)) {
            setDialogResult(DialogActionType.POSITIVE) {
                putString(ARG_PASSWORD, password)
            }
            // Uses the state-loss-tolerant dismissal, so closing does not throw if the host's
            // state has already been saved.
            dismissAllowingStateLoss()
        } else {
            editTextLayout?.error = getString(R.string.dialog_error_wrong_password)
        }
    }

    private fun setPositiveButtonEnabled(enabled: Boolean) {
        (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = enabled
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing text argument gives an empty field, and an error of 0 means no error is shown.
        val initialText = arguments?.getString(ARG_TEXT).orEmpty()
        val error = arguments?.getInt(ARG_ERROR) ?: 0
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_password, null, false)
        val text = view.findViewById<EditText>(R.id.passwordEditText)
        editTextLayout = view.findViewById(R.id.passwordLayout)
        // The prefill is set before the watcher is attached, so it does not clear the initial
        // error set below.
        text.setText(initialText)
        text.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val password = s.toString()
                setPositiveButtonEnabled(isPasswordValid(password))
                // Clears the error only when the edit changes the length. Typing one character
                // (before 0, count 1) clears it, while replacing one character with another
                // (before 1, count 1) keeps it.
                if (count != before) {
                    editTextLayout?.error = null
                }
            }
        })
        // Returns true only for Done, which consumes that action; any other IME action falls
        // through to default handling.
        text.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    onPasswordEntered(text)
                    true
                }
                else -> false
            }
        }
        if (error != 0) {
            editTextLayout?.error = getString(error)
        }

        val alertDialogBuilder =
            MaterialAlertDialogBuilder(requireActivity(), R.style.AppDialogBase)
        val title = arguments?.getInt(ARG_TITLE) ?: 0
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setView(view)
        alertDialogBuilder.setPositiveButton(R.string.button_join) { _, _ ->
            text.hideKeyboard()
            onPasswordEntered(text)
        }
        alertDialogBuilder.setNegativeButton(R.string.label_cancel) { _, _ ->
            text?.hideKeyboard()
        }
        return alertDialogBuilder.create()
    }

    override fun onStart() {
        super.onStart()
        // super.onStart() shows the dialog, so the positive button exists at this point. This sets
        // its state for the prefilled text, for example disabled when the dialog opens with no
        // initial text.
        val password = editTextLayout?.editText?.text?.toString().orEmpty()
        setPositiveButtonEnabled(isPasswordValid(password))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A null tag falls back to the id passed to newInstance.
        super.show(manager, tag ?: arguments?.getString("dialog_tag"))
    }

    companion object {

        @JvmStatic
        fun newInstance(
            id: String,
            @StringRes title: Int,
            text: String? = null,
            @StringRes error: Int? = null
        ): PasswordDialogFragment {
            return PasswordDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("dialog_tag", id)
                    putInt(ARG_TITLE, title)
                    putString(ARG_TEXT, text)
                    putInt(ARG_ERROR, error ?: 0)
                }
            }
        }

        private const val MIN_PASSWORD_LENGTH = 1

        const val ARG_PASSWORD = "ARG_PASSWORD"

        private const val ARG_TITLE = "arg_title"
        private const val ARG_TEXT = "arg_text"
        private const val ARG_ERROR = "arg_error"
    }
}
