/*
 * Sealed, serializable base for suggestions shown as tokens, which may wrap a TokenizedObject.
 * Subclasses supply the title and details, while matching is fixed to true.
 */
package net.evvotec.sip.ui.mvp.model.contact.suggestions

import java.io.Serializable

sealed class ContactTokenSuggestion(
    val tokenizedObject: TokenizedObject? = null
) : Serializable, ISuggestionMatchChecker {

    abstract fun getTitle(): String?

    abstract fun getDetails(): String?

    /**
     * Tokens always match, whatever the search.
     */
    final override fun matches(matcher: SuggestionMatcher?) = true
}
