/*
 * Lists contact suggestions under one fixed header row from the header view provider, so the first
 * suggestion sits at position 1 and getItem returns null for position 0. Each non-empty constraint
 * becomes a SuggestionMatcher whose flag is set to true.
 */
package net.evvotec.sip.ui.adapters.contacts.suggestions

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.ui.adapters.contacts.suggestions.viewproviders.ContactSuggestionItemViewProvider
import net.evvotec.sip.ui.adapters.contacts.suggestions.viewproviders.FmFmRuleContactSuggestionHeaderViewProvider
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.SuggestionMatcher

@StabilityInferred(parameters = 0)
class FmFmRuleContactContactSuggestionsAdapter :
    BaseSuggestionsAdapter<ContactSuggestion>(
        itemViewProvider = ContactSuggestionItemViewProvider(),
        headerViewProviders = listOf(FmFmRuleContactSuggestionHeaderViewProvider())
    ) {

    override fun createMatcher(constraint: String): SuggestionMatcher {
        return SuggestionMatcher(constraint, true)
    }
}
