/*
 * Matches a plain search string: text by case-insensitive substring, and numbers by substring
 * after both sides are brought to a comparable form.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.phone.PhoneUtils
import java.util.Locale

class FieldsSearchStringMatcher(private val searchString: String) : FieldsMatcher() {

    override fun matchesText(text: String?): Boolean =
        text?.contains(searchString, ignoreCase = true) ?: false

    override fun matchesNumber(number: String): Boolean {
        val stripped = PhoneUtils.stripNonDigits(number)

        val safeSearchString = searchString ?: ""
        // A search string that looks like a phone number is normalized the same way as the number
        val shouldStripSearchString =
            safeSearchString.length > 1 && (safeSearchString[0] == '+' || safeSearchString[0].isDigit())

        // Example: "+4930" has a leading plus and an all-digit rest, so it is stripped like the
        // number. "+49 30" has a space in the rest and "5" is too short, so both of these are only
        // trimmed.
        val shouldStripSearchStringRest = safeSearchString.length < 2 ||
                safeSearchString.substring(1).chars().allMatch { Character.isDigit(it) }

        val safeSearchStringForMatching = if (shouldStripSearchString && shouldStripSearchStringRest) {
            PhoneUtils.stripNonDigits(safeSearchString)
        } else {
            safeSearchString.trim()
        }

        // If the number or the search string is empty at this point, it never matches.
        if (!TextUtil.isEmpty(stripped) && !TextUtil.isEmpty(safeSearchStringForMatching)) {
            return stripped.lowercase(Locale.getDefault())
                .contains(safeSearchStringForMatching.lowercase(Locale.getDefault()))
        }
        return false
    }
}
