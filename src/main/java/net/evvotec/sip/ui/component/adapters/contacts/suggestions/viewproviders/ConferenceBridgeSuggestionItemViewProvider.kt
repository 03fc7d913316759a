/*
 * Renders a conference-bridge suggestion as a contact list row. provideView reuses a passed-in row
 * only when its tag is this class's ViewHolder, and otherwise inflates a new one. It then writes
 * the bridge's name and formatted number into the row. The ViewHolder sets the fixed parts once at
 * creation: the tag, hidden presence, hidden actions and the bridge avatar. Binding therefore only
 * touches the two texts.
 */
package net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ViewContactsListItemBinding
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ConferenceBridgeSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ISuggestionMatchChecker
import net.evvotec.sip.utils.extensions.boldAllOccurrences
import net.evvotec.sipdata.utils.phone.PhoneUtils

class ConferenceBridgeSuggestionItemViewProvider :
ISuggestionItemViewProvider<ConferenceBridgeSuggestion> {
    override fun provideView(
        view: View?,
        parent: ViewGroup,
        item: ISuggestionMatchChecker?,
        query: String?
    ): View? {
        var view = view
        // The nullable cast lets null through, but a non-null suggestion of another type throws
        // ClassCastException, so only conference-bridge suggestions may be routed here.
        val matchingSuggestion = item as ConferenceBridgeSuggestion?
        val viewHolder: ConferenceBridgeSuggestionItemViewProvider.ViewHolder
        // A row built by another provider carries a different tag class and fails this check, so
        // it is not rebound under this layout's setup.
        if (view?.tag is ConferenceBridgeSuggestionItemViewProvider.ViewHolder) {
            viewHolder = view.tag as ConferenceBridgeSuggestionItemViewProvider.ViewHolder
        } else {
            val binding: ViewContactsListItemBinding =
                ViewContactsListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            viewHolder = ConferenceBridgeSuggestionItemViewProvider.ViewHolder(binding)
            view = binding.root
        }
        if (matchingSuggestion != null) {
            viewHolder.binding.subtitle.text =
                query.orEmpty().boldAllOccurrences(matchingSuggestion.name)
            // If formatPhoneNumber returns null, the title is set to null, which clears any number
            // left from a recycled row.
            viewHolder.binding.title.text =
                PhoneUtils.formatPhoneNumber(matchingSuggestion.number)?.let {
                    query.orEmpty().boldAllOccurrences(it)
                }
        }
        return view
    }

    class ViewHolder(val binding: ViewContactsListItemBinding) {
        init {
            binding.root.tag = this
            binding.avatar.hidePresence()
            binding.actions.root.visibility = View.GONE

            binding.avatar.setAvatar(R.drawable.ic_conference_bridge_avatar)
        }
    }
}
