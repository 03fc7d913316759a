/*
 * Text watcher that, after each change, strips every character other than digits, *, # and
 * uppercase A to D from the edited field.
 */
package net.evvotec.sip.utils.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeValidatorTextWatcher implements TextWatcher {
    public static final Pattern INVALID_CHARS = Pattern.compile("[^0-9\\*#ABCD]");

    public final void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            Matcher matcher = INVALID_CHARS.matcher(editable);
            // Replacing the text notifies this watcher again; that second pass finds no match and
            // stops, so the find check keeps it from recursing. For example, "12a#b" becomes
            // "12#".
            if (matcher.find()) {
                String replaceAll = matcher.replaceAll("");
                editable.replace(0, editable.length(), replaceAll, 0, replaceAll.length());
            }
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
