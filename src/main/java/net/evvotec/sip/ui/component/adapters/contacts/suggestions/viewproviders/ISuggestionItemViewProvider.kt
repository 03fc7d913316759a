/*
 * Contract for turning a suggestion and query into a row, reusing the passed view where possible.
 * Implementations cast the suggestion themselves, because the type parameter does not appear in
 * provideView.
 */
package net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders

import android.view.View
import android.view.ViewGroup
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ISuggestionMatchChecker

interface ISuggestionItemViewProvider<Suggestion> {
    fun provideView(
        view: View?,
        parent: ViewGroup,
        suggestion: ISuggestionMatchChecker?,
        query: String?
    ): View?
}
