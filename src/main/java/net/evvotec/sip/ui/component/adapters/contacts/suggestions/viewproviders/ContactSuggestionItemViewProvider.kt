/*
 * Renders a contact suggestion as a contact list row, recycling a row only when its tag is this
 * class's ViewHolder. Otherwise it inflates a new row, and its ViewHolder tags the row and hides
 * presence and actions. Binding writes the contact's name to the subtitle, the formatted extension
 * to the title and the contact's avatar.
 */
package net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ViewContactsListItemBinding
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ISuggestionMatchChecker
import net.evvotec.sip.utils.extensions.boldAllOccurrences
import net.evvotec.sipdata.utils.phone.PhoneUtils

class ContactSuggestionItemViewProvider : ISuggestionItemViewProvider<ContactSuggestion> {
    override fun provideView(
        view: View?,
        parent: ViewGroup,
        suggestion: ISuggestionMatchChecker?,
        query: String?
    ): View? {
        var view = view
        val contactSuggestion = suggestion as ContactSuggestion?
        val viewHolder: ContactSuggestionItemViewProvider.ViewHolder
        if (view?.tag is ContactSuggestionItemViewProvider.ViewHolder)
            viewHolder = (view.tag as ContactSuggestionItemViewProvider.ViewHolder)
        else {
            val binding: ViewContactsListItemBinding =
                ViewContactsListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            viewHolder = ContactSuggestionItemViewProvider.ViewHolder(binding)
            view = binding.root
        }
        // With a null suggestion nothing is rebound, so a recycled row keeps the previous
        // contact's texts and avatar.
        if (contactSuggestion != null) {
            viewHolder.binding.subtitle.text =
                query.orEmpty().boldAllOccurrences(contactSuggestion.name)
            // A null result from formatPhoneNumber sets the title to null, clearing it rather than
            // leaving a stale extension.
            viewHolder.binding.title.text = PhoneUtils.formatPhoneNumber(contactSuggestion.extension)?.let { query.orEmpty().boldAllOccurrences(it) }
            // The avatar is set on every bind, with the default drawable passed alongside
            // avatarUri, because a recycled row would otherwise keep the previous contact's image.
            viewHolder.binding.avatar.setAvatar(
                contactSuggestion.avatarUri,
                R.drawable.ic_default_contact_avatar
            )
        }
        return view
    }

    class ViewHolder(val binding: ViewContactsListItemBinding) {
        init {
            binding.root.tag = this
            binding.avatar.hidePresence()
            binding.actions.root.visibility = View.GONE

            // This placeholder is shown until the first bind sets the contact's own avatar.
            binding.avatar.setAvatar(R.drawable.ic_default_contact_avatar)
        }
    }
}
