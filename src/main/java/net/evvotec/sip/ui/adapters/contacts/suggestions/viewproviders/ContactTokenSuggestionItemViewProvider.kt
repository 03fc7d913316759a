/*
 * Builds or reuses a contact-list row for a contact token suggestion, showing the token's text,
 * optional secondary text and avatar, with text highlighted against the search pattern. Reuse
 * depends on the root's tag holding this provider's ViewHolder. On creation the holder tags the
 * root, hides the action controls and presence, and sets the default avatar.
 */
package net.evvotec.sip.ui.adapters.contacts.suggestions.viewproviders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.ViewContactsListItemBinding
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion
import net.evvotec.sip.utils.extensions.highlight

@StabilityInferred(parameters = 0)
class ContactTokenSuggestionItemViewProvider :
    ISuggestionItemViewProvider<ContactTokenSuggestion> {

    override fun getItemView(
        convertView: View?,
        parent: ViewGroup,
        suggestion: ContactTokenSuggestion?,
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
        // Binding needs both the suggestion and its token. If either is null, the row is returned
        // unchanged, keeping any recycled contents.
        suggestion?.token?.let { token ->
            with(viewHolder.binding) {
                nameView.text = token.text.highlight(searchPattern.orEmpty())
                // A null secondaryText clears the second line rather than leaving text from a
                // recycled row.
                phoneView.text = token.secondaryText?.highlight(searchPattern.orEmpty())
                contactListItemAvatarLayout.setAvatar(token.avatar, R.drawable.ic_main_avatar)
            }
        }
        return view
    }

    private class ViewHolder(val binding: ViewContactsListItemBinding) {
        init {
            with(binding) {
                root.tag = this@ViewHolder
                contactActionsLayout.root.isVisible = false
                contactListItemAvatarLayout.hidePresence()
                contactListItemAvatarLayout.setAvatar(R.drawable.ic_main_avatar)
            }
        }
    }
}
