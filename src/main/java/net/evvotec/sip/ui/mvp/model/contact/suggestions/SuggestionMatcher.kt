package net.evvotec.sip.ui.mvp.model.contact.suggestions

import net.evvotec.sipdata.utils.phone.PhoneUtils
import java.util.Locale
import java.util.regex.Pattern

class SuggestionMatcher(
    searchString: String,
    private val ignoreCase: Boolean
) {

    /**
     * Quoted, so the search is a literal substring; dialable input loses its separators and is
     * never lowercased.
     */
    private val pattern: Pattern = Pattern.compile(
        if (PhoneUtils.isDialable(searchString)) {
            Pattern.quote(PhoneUtils.stripSeparators(searchString))
        } else {
            Pattern.quote(if (ignoreCase) searchString.lowercase(Locale.ROOT) else searchString)
        }
    )

    /**
     * Empty values never match, even for an empty search.
     */
    fun matches(value: String) = if (value.isNotEmpty()) {
        pattern.matcher(if (ignoreCase) value.lowercase(Locale.ROOT) else value).find()
    } else {
        false
    }
}
