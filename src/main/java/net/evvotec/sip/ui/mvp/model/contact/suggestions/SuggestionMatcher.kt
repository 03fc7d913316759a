/*
 * Compiles a search string once into a literal substring pattern, then tests candidate values
 * against it.
 */
package net.evvotec.sip.ui.mvp.model.contact.suggestions

import net.evvotec.sipdata.utils.phone.PhoneUtils
import java.util.Locale
import java.util.regex.Pattern

class SuggestionMatcher(
    searchString: String,
    /** True where names and e-mail addresses are searched: they are matched ignoring case. */
    private val shouldMatchEmails: Boolean
) {

    private val pattern: Pattern = Pattern.compile(
        if (PhoneUtils.isDialable(searchString)) {
            Pattern.quote(PhoneUtils.stripSeparators(searchString))
        } else {
            // Quoting makes every character literal, so regex metacharacters typed by the user
            // match themselves.
            Pattern.quote(if (shouldMatchEmails) searchString.lowercase(Locale.ROOT) else searchString)
        }
    )

    /**
     * Empty values never match. find() accepts the pattern anywhere in the value, so "ann" matches
     * "Joanne"; candidate values are not stripped of separators.
     */
    fun matches(value: String) = if (value.isNotEmpty()) {
        pattern.matcher(if (shouldMatchEmails) value.lowercase(Locale.ROOT) else value).find()
    } else {
        false
    }
}
