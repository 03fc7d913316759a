/*
 * Bridge suggestion matched on its number only, never its name; a null matcher matches every
 * suggestion.
 */
package net.evvotec.sip.ui.mvp.model.contact.suggestions

data class ConferenceBridgeSuggestion(val name: String, val number: String) : ISuggestionMatchChecker {

    override fun matches(matcher: SuggestionMatcher?): Boolean {
        return matcher == null
                || matcher.matches(number)
    }
}
