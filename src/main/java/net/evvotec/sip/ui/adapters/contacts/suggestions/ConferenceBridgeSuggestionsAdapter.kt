/*
 * Shows conference bridge suggestions through the conference item view provider, with no headers.
 * Each non-empty constraint becomes a SuggestionMatcher built with its flag set to true, the same
 * way the contact adapter builds it.
 */
package net.evvotec.sip.ui.adapters.contacts.suggestions

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.ui.adapters.contacts.suggestions.viewproviders.ConferenceBridgeSuggestionItemViewProvider
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ConferenceBridgeSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.SuggestionMatcher

@StabilityInferred(parameters = 0)
class ConferenceBridgeSuggestionsAdapter :
    BaseSuggestionsAdapter<ConferenceBridgeSuggestion>(ConferenceBridgeSuggestionItemViewProvider()) {

    override fun createMatcher(constraint: String): SuggestionMatcher {
        return SuggestionMatcher(constraint, true)
    }
}
