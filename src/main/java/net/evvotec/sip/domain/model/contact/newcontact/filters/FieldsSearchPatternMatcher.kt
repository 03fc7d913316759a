package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.phone.PhoneUtils
import java.util.Locale
import java.util.regex.Pattern

class FieldsSearchPatternMatcher(private val searchPattern: Pattern) : FieldsMatcher() {

    override fun matchesText(text: String?): Boolean {
        if (text == null) return false
        // `matches()` needs the whole lowercased text to match, so the pattern must cover the full
        // string. Null text never matches.
        return searchPattern.matcher(text.lowercase(Locale.getDefault())).matches()
    }

    override fun matchesNumber(number: String): Boolean {
        // Only the stripped form is tested. A number that strips to empty never matches.
        val stripped = PhoneUtils.stripNonDigits(number)
        if (!TextUtil.isEmpty(stripped)) {
            val strippedLowerCase = stripped.lowercase(Locale.getDefault())
            if (searchPattern.matcher(strippedLowerCase).matches()) {
                return true
            }
        }
        return false
    }
}
