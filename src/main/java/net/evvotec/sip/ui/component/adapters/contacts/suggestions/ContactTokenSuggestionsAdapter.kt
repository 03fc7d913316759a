/*
 * Suggestion adapter for contact tokens, with a fixed ContactTokenSuggestionItemViewProvider and
 * no static rows.
 */
package net.evvotec.sip.ui.component.adapters.contacts.suggestions

import net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders.ContactTokenSuggestionItemViewProvider
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.SuggestionMatcher

class ContactTokenSuggestionsAdapter constructor(
    searchPatternListener: ISearchPatternChangeListener?
) : BaseSuggestionsAdapter<ContactTokenSuggestion>(
    ContactTokenSuggestionItemViewProvider(),
    searchPatternListener = searchPatternListener
) {

    override fun createMatcher(constraint: String): SuggestionMatcher? {
        // With a null matcher on every filter pass, each suggestion's matches alone decides
        // whether it is shown.
        return null
    }
}
