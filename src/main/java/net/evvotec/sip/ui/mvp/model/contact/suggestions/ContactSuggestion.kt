/*
 * Contact suggestion matched on its name or its extension. The avatar URI is never searched, and a
 * null matcher matches every suggestion.
 */
package net.evvotec.sip.ui.mvp.model.contact.suggestions

data class ContactSuggestion(
    val name: String,
    val extension: String,
    val avatarUri: String?
) : ISuggestionMatchChecker {

    override fun matches(matcher: SuggestionMatcher?): Boolean {
        return matcher == null
                || matcher.matches(name)
                || matcher.matches(extension)
    }
}
