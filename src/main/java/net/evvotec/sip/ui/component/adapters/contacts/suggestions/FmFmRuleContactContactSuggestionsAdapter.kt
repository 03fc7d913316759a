/*
 * Adapts the base suggestion adapter to contact suggestions, passing its view provider, static
 * rows and listener through unchanged.
 */
package net.evvotec.sip.ui.component.adapters.contacts.suggestions

import net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders.ISuggestionItemViewProvider
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.SuggestionMatcher

@Suppress("LongParameterList")
class FmFmRuleContactContactSuggestionsAdapter constructor(
    itemViewProvider: ISuggestionItemViewProvider<*>,
    staticItems: List<ContactSuggestion> = emptyList(),
    searchPatterListener: ISearchPatternChangeListener? = null
) : BaseSuggestionsAdapter<ContactSuggestion>(
    itemViewProvider,
    staticItems,
    searchPatterListener
) {
    override fun createMatcher(constraint: String): SuggestionMatcher {
        // Email matching is turned on here, unlike in UserPhonesSuggestionsAdapter, so a pattern
        // can also pick out contacts by their email.
        return SuggestionMatcher(constraint, shouldMatchEmails = true)
    }
}
