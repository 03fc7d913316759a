/*
 * Shows contact token suggestions and forwards search pattern changes to the given listener. Its
 * createMatcher always returns null, so filtering hands null to each suggestion's matches whatever
 * was typed, and only the listener sees the pattern.
 */
package net.evvotec.sip.ui.adapters.contacts.suggestions

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.ui.adapters.contacts.suggestions.viewproviders.ContactTokenSuggestionItemViewProvider
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.SuggestionMatcher

@StabilityInferred(parameters = 0)
class ContactTokenSuggestionsAdapter(
    searchPatternChangeListener: ISearchPatternChangeListener?
) : BaseSuggestionsAdapter<ContactTokenSuggestion>(
    ContactTokenSuggestionItemViewProvider(),
    searchPatternChangeListener = searchPatternChangeListener
) {

    override fun createMatcher(constraint: String): SuggestionMatcher? {
        // No matcher: every suggestion is checked against null
        return null
    }

}
