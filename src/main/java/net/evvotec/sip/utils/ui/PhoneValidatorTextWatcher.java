/*
 * Text watcher that first trims input to maxLength characters and then, only when
 * filterNonPhoneChars is set, removes everything except digits, plus and minus.
 */
package net.evvotec.sip.utils.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneValidatorTextWatcher implements TextWatcher {
    public static final Pattern NON_PHONE_CHARS = Pattern.compile("[^0-9\\+\\-]");
    public boolean filterNonPhoneChars = false;
    public int maxLength = 25;

    public final void afterTextChanged(Editable editable) {
        int limit = this.maxLength;
        // A limit of zero or less turns truncation off; with the default of 25, a 30-character
        // paste keeps only its first 25 characters.
        if (limit > 0 && editable.length() > limit) {
            editable.delete(this.maxLength, editable.length());
        }
        // Filtering runs after truncation, so removed characters can leave the text shorter than
        // the limit; for example, "+1 (555)" becomes "+1555".
        if (this.filterNonPhoneChars && editable.length() > 0) {
            Matcher matcher = NON_PHONE_CHARS.matcher(editable);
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
