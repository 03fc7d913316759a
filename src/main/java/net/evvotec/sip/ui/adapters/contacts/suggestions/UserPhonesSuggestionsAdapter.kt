/*
 * Shows user phone suggestions without headers. Unlike the conference and contact adapters, it
 * builds its SuggestionMatcher for each non-empty constraint with the flag set to false.
 */
package net.evvotec.sip.ui.adapters.contacts.suggestions

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.ui.adapters.contacts.suggestions.viewproviders.UserPhoneSuggestionItemViewProvider
import net.evvotec.sip.ui.mvp.model.contact.suggestions.SuggestionMatcher
import net.evvotec.sip.ui.mvp.model.contact.suggestions.UserPhoneSuggestion

@StabilityInferred(parameters = 0)
class UserPhonesSuggestionsAdapter :
    BaseSuggestionsAdapter<UserPhoneSuggestion>(UserPhoneSuggestionItemViewProvider()) {

    override fun createMatcher(constraint: String): SuggestionMatcher {
        return SuggestionMatcher(constraint, false)
    }
}
