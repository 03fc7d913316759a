/*
 * Suggestion for one of a user's phone numbers together with its directory phone type. Only the
 * number is searched, and a null matcher matches every suggestion.
 */
package net.evvotec.sip.ui.mvp.model.contact.suggestions

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact

data class UserPhoneSuggestion(
    val number: String,
    val type: ActiveDirectoryContact.Phone.Type
) : ISuggestionMatchChecker {

    override fun matches(matcher: SuggestionMatcher?): Boolean {
        return matcher == null || matcher.matches(number)
    }
}
