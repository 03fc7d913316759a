/*
 * Adapts the base suggestion adapter to the user's own phone suggestions, passing its view
 * provider, static rows and listener through unchanged.
 */
package net.evvotec.sip.ui.component.adapters.contacts.suggestions

import net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders.ISuggestionItemViewProvider
import net.evvotec.sip.ui.mvp.model.contact.suggestions.SuggestionMatcher
import net.evvotec.sip.ui.mvp.model.contact.suggestions.UserPhoneSuggestion

class UserPhonesSuggestionsAdapter constructor(
    itemViewProvider: ISuggestionItemViewProvider<*>,
    staticItems: List<UserPhoneSuggestion> = emptyList(),
    searchPatterListener: ISearchPatternChangeListener? = null
) : BaseSuggestionsAdapter<UserPhoneSuggestion>(
    itemViewProvider,
    staticItems,
    searchPatterListener
) {
    override fun createMatcher(constraint: String): SuggestionMatcher {
        // Email matching is turned off because these suggestions are phones, unlike in
        // FmFmRuleContactContactSuggestionsAdapter.
        return SuggestionMatcher(constraint, shouldMatchEmails = false)
    }
}
