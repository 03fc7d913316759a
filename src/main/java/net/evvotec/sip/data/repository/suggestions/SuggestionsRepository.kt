/*
 * Decides whether the contacts-sync suggestion is offered. getSuggestions yields one default
 * Suggestion unless it was dismissed in shared prefs or the in-memory flag is set.
 */
package net.evvotec.sip.data.repository.suggestions

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.domain.model.suggestions.Suggestion
import net.evvotec.sip.domain.repository.suggestions.ISuggestionsRepository

class SuggestionsRepository(private val sharedPrefs: ISharedPrefs) : ISuggestionsRepository {

    private var contactsSynced = false

    /**
     * The callable runs on each subscription, so the preference is read fresh every time.
     */
    override fun getSuggestions(): Single<List<Suggestion>> =
        SingleFromCallable(Callable<List<Suggestion>> {
            // Dismissal is kept as a suggestion-shown preference, so it survives
            // restarts. contactsSynced does not.
            val dismissed = sharedPrefs.isSuggestionShown(CONTACTS_SYNC_DISMISSED)

            if (dismissed || contactsSynced) listOf() else listOf(
                Suggestion()
            )
        })

    /**
     * The type argument is ignored; every dismissal writes the same key.
     */
    override fun dismissSuggestion(type: Suggestion.Type) {
        sharedPrefs.setSuggestionShown(CONTACTS_SYNC_DISMISSED)
    }

    override fun setSuggestionsEnabled(enabled: Boolean) {
        // Setting true hides the suggestion until the flag is reset.
        contactsSynced = enabled
    }

    /**
     * True here means getSuggestions returns an empty list, not that a suggestion exists.
     */
    override fun hasSuggestions(): Boolean = contactsSynced

    companion object {
        private const val CONTACTS_SYNC_DISMISSED = "CONTACTS_SYNC"
    }
}
