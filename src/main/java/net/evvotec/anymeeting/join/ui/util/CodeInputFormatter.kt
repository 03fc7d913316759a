package net.evvotec.anymeeting.join.ui.util

import android.text.Editable
import android.text.TextWatcher
import java.util.regex.Pattern

/**
 * Input formatter that adds dashes to the input field.
 */
internal class CodeInputFormatter : TextWatcher {

    /**
     * matches() needs the whole text to fit, so empty input or any other character skips
     * formatting.
     */
    private val digitsPattern = Pattern.compile("[0-9\\-]+")

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Dashes belong at indices 3 and 7, so the result is grouped as "123-456-7".
     */
    override fun afterTextChanged(editable: Editable?) {
        // Format only short input made of digits and dashes.
        if (editable != null &&
            editable.length < 11 &&
            digitsPattern.matcher(editable.toString()).matches()
        ) {
            // Loop through the characters in the editable string.
            editable.forEachIndexed { index, char ->
                // Every fourth position (with the index less than 11) must hold a dash,
                // insert one if the current character is not a dash.
                if ((index + 1) % 4 == 0 && index < 11) {
                    // Inserting shifts the rest right, so the loop then reads the new dash. The
                    // edit also calls this watcher again. For example, "1234" becomes "123-4".
                    if (char != '-') {
                        editable.insert(index, "-")
                    }
                } else if (char == '-') {
                    // A dash at any other position stops formatting.
                    return
                }
            }
        }
    }
}
