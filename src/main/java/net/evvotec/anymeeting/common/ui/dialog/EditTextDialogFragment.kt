/*
 * Shows a Material alert dialog with one text field, configured only from fragment arguments so
 * the settings survive recreation. newInstance packs resource ids (0 meaning absent), the initial
 * text, an optional length limit and a counter flag into the arguments, and onCreateDialog reads
 * them back to build the view and buttons. A text watcher and onStart keep the positive button
 * enabled only for non-empty text. A positive click sends the entered text through setDialogResult
 * under the dialog's id and then dismisses. The id stored as "dialog_tag" is also the default
 * fragment tag in show.
 */
package net.evvotec.anymeeting.common.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import net.evvotec.anymeeting.common.R
import net.evvotec.anymeeting.common.ui.DialogActionType
import net.evvotec.anymeeting.extensions.ui.IdDialog
import net.evvotec.anymeeting.extensions.ui.hideKeyboard
import net.evvotec.anymeeting.extensions.ui.showKeyboard

class EditTextDialogFragment : DialogFragment(), IdDialog {
    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_HINT = "ARG_HINT"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_INITIAL_TEXT = "ARG_INITIAL_TEXT"
        private const val ARG_POSITIVE_BUTTON = "ARG_POSITIVE_BUTTON"
        private const val ARG_NEGATIVE_BUTTON = "ARG_NEGATIVE_BUTTON"
        private const val ARG_MAX_TEXT = "ARG_MAX_TEXT"
        private const val ARG_SHOW_COUNTER = "ARG_SHOW_COUNTER"

        /**
         * Positive button stays disabled while the text is empty.
         */
        @JvmStatic
        @Suppress("LongParameterList")
        fun newInstance(
            id: String,
            @StringRes titleRes: Int?,
            @StringRes messageRes: Int? = null,
            initialText: String? = null,
            @StringRes hintRes: Int? = null,
            @StringRes positiveButtonRes: Int? = null,
            @StringRes negativeButtonRes: Int? = null,
            maxText: Int? = null,
            showCounter: Boolean? = null
        ): EditTextDialogFragment {
            // Each nullable argument is stored with a fallback of 0 or false, and getArgText
            // treats 0 as no resource; passing null for positiveButtonRes therefore adds no
            // positive button at all.
            return EditTextDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("dialog_tag", id)
                    putInt(ARG_TITLE, titleRes ?: 0)
                    putInt(ARG_HINT, hintRes ?: 0)
                    putInt(ARG_MESSAGE, messageRes ?: 0)
                    putString(ARG_INITIAL_TEXT, initialText)
                    putInt(ARG_POSITIVE_BUTTON, positiveButtonRes ?: 0)
                    putInt(ARG_NEGATIVE_BUTTON, negativeButtonRes ?: 0)
                    // A maxText of 0 means no length filter is installed.
                    putInt(ARG_MAX_TEXT, maxText ?: 0)
                    putBoolean(ARG_SHOW_COUNTER, showCounter ?: false)
                }
            }
        }

        @StringRes
        private fun Bundle.getArgResId(key: String): Int = getInt(key)

        /**
         * Text is valid from one character up, and whitespace counts because isTextValid does not
         * trim.
         */
        private const val MIN_TEXT_SIZE = 1
    }

    private val Bundle.title: String?
        get() = getArgText(ARG_TITLE)

    private val Bundle.text: String?
        get() = getArgText(ARG_MESSAGE)

    private val Bundle.positiveButtonText: String?
        get() = getArgText(ARG_POSITIVE_BUTTON)

    private val Bundle.negativeButtonText: String?
        get() = getArgText(ARG_NEGATIVE_BUTTON)

    /**
     * Returns null both for a 0 id and when the fragment has no context, and callers then skip the
     * title, message, hint or button.
     */
    private fun Bundle.getArgText(key: String): String? {
        return getArgResId(key).takeIf { resId -> resId != 0 }?.let { resId -> context?.getString(resId) }
    }

    /**
     * Formats the characters still allowed: with maxText 50 and 12 characters typed it shows 38.
     * The coercion keeps the value at 0 instead of going negative, for example when maxText is 0
     * and some text exists.
     */
    private fun getTextCounter(): String {
        val limit = arguments?.getInt(ARG_MAX_TEXT, 0) ?: 0
        val textLength = editTextLayout?.editText?.text?.length ?: 0
        return getString(
            R.string.dialog_word_counter,
            limit.minus(textLength).coerceAtLeast(0)
        )
    }

    /**
     * Kept so onStart and getTextCounter can reach the field after onCreateDialog; it stays null
     * until the dialog is created.
     */
    private var editTextLayout: TextInputLayout? = null

    private val EditText.textValue: String
        get() = text.toString()

    private fun isTextValid(text: String) = text.length >= MIN_TEXT_SIZE

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val content = inflater.inflate(
            R.layout.dialog_edit_text,
            null, false
        )
        // The counter view becomes null unless the counter flag was set, so every later counter
        // update does nothing when the flag is off.
        val counterView = content.findViewById<TextView>(R.id.counter).takeIf {
            arguments?.getBoolean(ARG_SHOW_COUNTER) == true
        }
        counterView?.visibility = View.VISIBLE
        val editText = content.findViewById<EditText>(R.id.editText)
        editTextLayout = content.findViewById(R.id.editTextLayout)
        with(editText) {
            editText?.hint = arguments?.getArgText(ARG_HINT)
            val maxLength = arguments?.getInt(ARG_MAX_TEXT) ?: 0
            // The filter is installed before setText, so an initial text longer than the limit is
            // cut to maxLength characters as it is set.
            if (maxLength > 0) filters = arrayOf(InputFilter.LengthFilter(maxLength))
            val initialText = arguments?.getString(ARG_INITIAL_TEXT).orEmpty()
            // This runs before the listener is attached, so it does not fire the watcher; onStart
            // applies the initial button state instead.
            setText(initialText)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                // Runs on every edit: clearing the field disables the positive button, typing
                // enables it again, and the remaining count is refreshed.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val text = s.toString()
                    setPositiveButtonEnabled(isTextValid(text))
                    counterView?.text = getTextCounter()
                }
            })
        }
        counterView?.let {
            it.visibility = View.VISIBLE
            it.text = getTextCounter()
        }
        return MaterialAlertDialogBuilder(
            requireActivity(),
            R.style.AppDialogBase
        ).apply {
            arguments?.title?.let { setTitle(it) }
            arguments?.text?.let { setMessage(it) }
            setView(content)
            // Without a positive button resource no positive button exists, so the dialog can then
            // never report a POSITIVE result.
            arguments?.positiveButtonText?.let {
                setPositiveButton(it) { di, which ->
                    onPositiveButtonClick(editText, di, which)
                }
            }
            arguments?.negativeButtonText?.let {
                setNegativeButton(it) { di, which ->
                    onNegativeButtonClick(editText, di, which)
                }
            }
        }.create()
    }

    /**
     * The alert dialog's buttons can only be looked up once the dialog is shown, so the initial
     * enabled state is applied here rather than in onCreateDialog. The keyboard request is posted
     * to run 500 ms later.
     */
    override fun onStart() {
        super.onStart()
        val text = editTextLayout?.editText?.textValue.orEmpty()
        setPositiveButtonEnabled(isTextValid(text))
        editTextLayout?.postDelayed({
            editTextLayout?.editText?.showKeyboard()
        }, 500)
    }

    private fun onPositiveButtonClick(editText: EditText, di: DialogInterface, which: Int) {
        editText.hideKeyboard()
        onTextEntered(editText)
    }

    private fun onNegativeButtonClick(editText: EditText, di: DialogInterface, which: Int) {
        editText.hideKeyboard()
    }

    /**
     * Checks validity again before reporting: only non-empty text goes under "edit_text" in a
     * POSITIVE result. dismissAllowingStateLoss does not throw if the state has already been
     * saved.
     */
    private fun onTextEntered(text: EditText) {
        val text = text.textValue
        if (isTextValid(text)) {
            setDialogResult(DialogActionType.POSITIVE) {
                putString("edit_text", text)
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * Does nothing when the dialog is not an AlertDialog or has no positive button.
     */
    private fun setPositiveButtonEnabled(enabled: Boolean) {
        (dialog as? AlertDialog)
            ?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.isEnabled = enabled
    }

    override fun getDialogId(): String? {
        return arguments?.getString("dialog_tag")
    }

    /**
     * An explicit tag takes priority; otherwise the stored dialog id becomes the fragment tag.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val dialogTag = tag ?: arguments?.getString("dialog_tag")
        super.show(manager, dialogTag)
    }
}
