/*
 * Contract for producing a list row from a possibly null suggestion and search pattern, given an
 * optional recyclable convertView.
 */
package net.evvotec.sip.ui.adapters.contacts.suggestions.viewproviders

import android.view.View
import android.view.ViewGroup

interface ISuggestionItemViewProvider<in Suggestion> {

    fun getItemView(
        convertView: View?,
        parent: ViewGroup,
        suggestion: Suggestion?,
        searchPattern: String?
    ): View?
}
