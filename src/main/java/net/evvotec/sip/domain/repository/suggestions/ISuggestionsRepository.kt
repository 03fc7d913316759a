/*
 * Contract for suggestions: an on/off switch, asynchronous retrieval of the list, a synchronous
 * existence check, and dismissal by Suggestion.Type.
 */
package net.evvotec.sip.domain.repository.suggestions

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.suggestions.Suggestion

interface ISuggestionsRepository {

    fun setSuggestionsEnabled(enabled: Boolean)

    fun getSuggestions(): Single<List<Suggestion>>

    fun hasSuggestions(): Boolean

    fun dismissSuggestion(type: Suggestion.Type)
}
