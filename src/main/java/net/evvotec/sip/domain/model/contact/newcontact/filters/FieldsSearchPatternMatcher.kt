package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.phone.PhoneUtils
import java.util.Locale
import java.util.regex.Pattern

class FieldsSearchPatternMatcher(private val searchPattern: Pattern) : FieldsMatcher() {

    override fun matchesText(text: String?): Boolean {
        if (text == null) return false
        // The pattern may match anywhere in the lowercased text, as the string matcher's contains
        // does. Null text never matches.
        return searchPattern.matcher(text.lowercase(Locale.getDefault())).find()
    }

    override fun matchesNumber(number: String): Boolean {
        // Only the stripped form is tested. A number that strips to empty never matches.
        val stripped = PhoneUtils.stripNonDigits(number)
        if (!TextUtil.isEmpty(stripped)) {
            val strippedLowerCase = stripped.lowercase(Locale.getDefault())
            if (searchPattern.matcher(strippedLowerCase).find()) {
                return true
            }
        }
        return false
    }
}
