/*
 * Builds or reuses a contact-list row for a contact suggestion, highlighting the search pattern in
 * the name and formatted phone and showing the contact's avatar. Rows are recycled only when their
 * tag holds this provider's ViewHolder. On creation the ViewHolder tags the root, hides presence
 * and the action controls, and sets the default avatar.
 */
package net.evvotec.sip.ui.adapters.contacts.suggestions.viewproviders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.ViewContactsListItemBinding
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactSuggestion
import net.evvotec.sip.utils.extensions.highlight
import net.evvotec.sipdata.utils.phone.PhoneUtils

@StabilityInferred(parameters = 0)
class ContactSuggestionItemViewProvider : ISuggestionItemViewProvider<ContactSuggestion> {

    override fun getItemView(
        convertView: View?,
        parent: ViewGroup,
        suggestion: ContactSuggestion?,
        searchPattern: String?
    ): View {
        val view: View
        val viewHolder: ViewHolder
        if (convertView?.tag is ViewHolder) {
            viewHolder = convertView.tag as ViewHolder
            view = convertView
        } else {
            ViewContactsListItemBinding.inflate(LayoutInflater.from(parent.context), parent).let {
                viewHolder = ViewHolder(it)
                view = it.root
            }
        }
        // A null suggestion binds nothing, so a recycled row keeps its previous name, phone and
        // avatar.
        if (suggestion != null) {
            with(viewHolder.binding) {
                nameView.text = suggestion.name.highlight(searchPattern.orEmpty())
                phoneView.text =
                    PhoneUtils.format(suggestion.phone)?.highlight(searchPattern.orEmpty())
                // Set on every bind because rows are recycled between contacts. The default avatar
                // drawable is passed along with the contact's avatar.
                contactListItemAvatarLayout.setAvatar(suggestion.avatar, R.drawable.ic_main_avatar)
            }
        }
        return view
    }

    private class ViewHolder(val binding: ViewContactsListItemBinding) {
        init {
            with(binding) {
                root.tag = this@ViewHolder
                contactListItemAvatarLayout.hidePresence()
                contactActionsLayout.root.isVisible = false
                contactListItemAvatarLayout.setAvatar(R.drawable.ic_main_avatar)
            }
        }
    }
}
