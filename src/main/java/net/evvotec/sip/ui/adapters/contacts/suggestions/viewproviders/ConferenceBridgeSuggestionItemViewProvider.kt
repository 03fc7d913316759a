/*
 * Builds or reuses a contact-list row for a conference bridge suggestion, highlighting the search
 * pattern in its name and formatted phone. A recycled view is accepted only when its tag holds
 * this provider's own ViewHolder. Otherwise a row is inflated, and the new ViewHolder tags the
 * root, hides presence and the action controls, and sets the conference icon once.
 */
package net.evvotec.sip.ui.adapters.contacts.suggestions.viewproviders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.ViewContactsListItemBinding
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ConferenceBridgeSuggestion
import net.evvotec.sip.utils.extensions.highlight
import net.evvotec.sipdata.utils.phone.PhoneUtils

@StabilityInferred(parameters = 0)
class ConferenceBridgeSuggestionItemViewProvider :
    ISuggestionItemViewProvider<ConferenceBridgeSuggestion> {

    override fun getItemView(
        convertView: View?,
        parent: ViewGroup,
        suggestion: ConferenceBridgeSuggestion?,
        searchPattern: String?
    ): View {
        val view: View
        val viewHolder: ViewHolder

        // Views made by other providers carry a different private ViewHolder type, so they fail
        // this check and a fresh row is inflated instead.
        if (convertView?.tag is ViewHolder) {
            viewHolder = convertView.tag as ViewHolder
            view = convertView
        } else {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ViewContactsListItemBinding.inflate(layoutInflater, parent)
            view = binding.root
            viewHolder = ViewHolder(binding)
        }

        // A null suggestion binds nothing, so a recycled row keeps the text it showed before.
        if (suggestion != null) {
            with(viewHolder.binding) {
                nameView.text = suggestion.name.highlight(searchPattern.orEmpty())
                // If format returns null, the safe call yields null and the phone line is cleared.
                phoneView.text =
                    PhoneUtils.format(suggestion.phone)?.highlight(searchPattern.orEmpty())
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
                contactListItemAvatarLayout.setAvatar(R.drawable.ic_conference)
            }
        }
    }
}
