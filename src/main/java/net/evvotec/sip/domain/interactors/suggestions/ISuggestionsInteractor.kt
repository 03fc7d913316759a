/*
 * Contract for turning suggestions on or off, reading them as a Single, and dismissing or
 * accepting one by type.
 */
package net.evvotec.sip.domain.interactors.suggestions

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.suggestions.Suggestion

interface ISuggestionsInteractor {

    fun enableSuggestions()

    fun disableSuggestions()

    fun isSuggestionsEnabled(): Boolean

    fun getSuggestions(): Single<out List<Suggestion>>

    fun dismissSuggestion(type: Suggestion.Type)

    fun acceptSuggestion(type: Suggestion.Type)

}
