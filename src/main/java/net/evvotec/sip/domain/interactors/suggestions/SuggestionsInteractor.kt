/*
 * Implements the suggestions contract by passing each call straight to the injected repository.
 * Enabling and disabling write a flag through setSuggestionsEnabled, and getSuggestions returns
 * the repository's Single unchanged.
 */
package net.evvotec.sip.domain.interactors.suggestions

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.suggestions.Suggestion
import net.evvotec.sip.domain.repository.suggestions.ISuggestionsRepository

class SuggestionsInteractor(
    suggestionsRepository: ISuggestionsRepository
) : ISuggestionsInteractor {

    private val repository = suggestionsRepository

    override fun enableSuggestions() {
        repository.setSuggestionsEnabled(true)
    }

    override fun disableSuggestions() {
        repository.setSuggestionsEnabled(false)
    }

    override fun isSuggestionsEnabled(): Boolean {
        return repository.hasSuggestions()
    }

    override fun getSuggestions(): Single<out List<Suggestion>> {
        return repository.getSuggestions()
    }

    override fun dismissSuggestion(type: Suggestion.Type) {
        repository.dismissSuggestion(type)
    }

    override fun acceptSuggestion(type: Suggestion.Type) {
        repository.dismissSuggestion(type)
    }
}
