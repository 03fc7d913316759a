/*
 * Adapts the base suggestion adapter to conference bridge suggestions, passing its view provider,
 * static rows and listener through unchanged and building a SuggestionMatcher for each non-empty
 * search pattern.
 */
package net.evvotec.sip.ui.component.adapters.contacts.suggestions

import net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders.ISuggestionItemViewProvider
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ConferenceBridgeSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.SuggestionMatcher

class ConferenceBridgeSuggestionsAdapter constructor(
    itemViewProvider: ISuggestionItemViewProvider<*>,
    staticItems: List<ConferenceBridgeSuggestion> = emptyList(),
    searchPatterListener: ISearchPatternChangeListener? = null
) : BaseSuggestionsAdapter<ConferenceBridgeSuggestion>(
    itemViewProvider,
    staticItems,
    searchPatterListener
) {
    override fun createMatcher(constraint: String): SuggestionMatcher {
        return SuggestionMatcher(constraint, true)
    }
}
