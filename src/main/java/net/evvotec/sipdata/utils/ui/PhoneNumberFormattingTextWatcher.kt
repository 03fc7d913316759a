package net.evvotec.sipdata.utils.ui

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.telephony.PhoneNumberUtils
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import net.evvotec.sipdata.utils.phone.PhoneUtils
import java.util.Locale

/**
 * Formats a phone number field as the user types, with libphonenumber's as-you-type formatter for the
 * default locale's country, and reports every change of the text to [onAfterTextChanged].
 *
 * Formatting stops when the user types or deletes a character that is not part of a phone number
 * (a letter, or a separator the formatter inserted), so free text is left as typed. It starts again
 * when the field is emptied, or when the owner sets [stopFormatting] back to false (as it does after
 * attaching the watcher). Numbers in E.164 form (starting with "+") are formatted only when
 * [useFormattingForE164] is true; otherwise they are left as typed.
 */
class PhoneNumberFormattingTextWatcher(
    private val onAfterTextChanged: OnPhoneChangedListener?,
    private val useFormattingForE164: Boolean
) : TextWatcher {

    /** Told the field's text after each change, once formatting is done. */
    fun interface OnPhoneChangedListener {
        fun onPhoneChanged(phone: String)
    }

    /** True while formatting is off because the text holds characters that are not a phone number's. */
    @JvmField
    var stopFormatting = false

    /** True while this watcher writes the formatted text itself, so its own change is not formatted again. */
    private var selfChange = false

    private val formatter: AsYouTypeFormatter =
        PhoneUtils.PHONE_NUMBER_UTIL.getAsYouTypeFormatter(Locale.getDefault().country)

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (selfChange || stopFormatting) {
            return
        }
        // A deleted separator means the user edits the formatting itself.
        if (count > 0 && hasSeparator(s, start, count)) {
            stopFormatting()
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (selfChange || stopFormatting) {
            return
        }
        // An inserted character that is not a phone number's turns formatting off.
        if (count > 0 && hasSeparator(s, start, count)) {
            stopFormatting()
        }
    }

    @Synchronized
    override fun afterTextChanged(s: Editable) {
        if (selfChange) {
            return
        }
        if (stopFormatting) {
            // An emptied field starts formatting again.
            stopFormatting = s.isNotEmpty()
        } else if (useFormattingForE164 || !s.startsWith("+")) {
            val formatted = PhoneUtils.formatAsYouType(formatter, s, Selection.getSelectionEnd(s))
            if (formatted != null) {
                val rememberedPos = formatter.rememberedPosition
                selfChange = true
                s.replace(0, s.length, formatted, 0, formatted.length)
                // The cursor goes back to where the formatter remembered it, if the text took the format.
                if (formatted == s.toString()) {
                    Selection.setSelection(s, rememberedPos.coerceIn(0, s.length))
                }
                selfChange = false
            }
        }
        onAfterTextChanged?.onPhoneChanged(s.toString())
    }

    private fun stopFormatting() {
        stopFormatting = true
        formatter.clear()
    }

    private fun hasSeparator(s: CharSequence, start: Int, count: Int): Boolean {
        for (i in start until start + count) {
            if (!PhoneNumberUtils.isNonSeparator(s[i])) {
                return true
            }
        }
        return false
    }
}
