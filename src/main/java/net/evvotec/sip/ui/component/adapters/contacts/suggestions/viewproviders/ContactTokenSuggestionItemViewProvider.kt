/*
 * Renders a token suggestion into the shared contact list row layout; its tokenized object
 * supplies a title, optional details and an icon. Rows are reused only when tagged with this
 * class's ViewHolder. A new ViewHolder tags its root and hides actions and presence while it is
 * being constructed.
 */
package net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ViewContactsListItemBinding
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ISuggestionMatchChecker
import net.evvotec.sip.utils.extensions.boldAllOccurrences

class ContactTokenSuggestionItemViewProvider : ISuggestionItemViewProvider<ContactTokenSuggestion> {

    override fun provideView(
        view: View?,
        parent: ViewGroup,
        suggestion: ISuggestionMatchChecker?,
        query: String?
    ): View? {
        val contactTokenSuggestion = suggestion as ContactTokenSuggestion?
        var view = view
        val viewHolder: ViewHolder
        if (view?.tag is ViewHolder)
            viewHolder = (view.tag as ViewHolder)
        else {
            viewHolder = ViewHolder(
                ViewContactsListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
            view = viewHolder.binding.root
        }
        // Binding is skipped when either the suggestion or its tokenized object is null, which
        // leaves a recycled row's previous content in place.
        contactTokenSuggestion?.tokenizedObject?.let { tokenizedObject ->
            viewHolder.binding.subtitle.text = query.orEmpty().boldAllOccurrences(tokenizedObject.title)
            // Details are optional; when they are null, the title is cleared instead of showing
            // bolded text.
            viewHolder.binding.title.text =
                tokenizedObject.details?.let { query.orEmpty().boldAllOccurrences(it) }
            // The icon is set on every bind so that a recycled row does not keep another object's
            // icon.
            viewHolder.binding.avatar.setAvatar(
                tokenizedObject.iconUri,
                R.drawable.ic_default_contact_avatar
            )
        }
        return view
    }

    class ViewHolder(val binding: ViewContactsListItemBinding) {
        init {
            binding.root.tag = this
            binding.actions.root.visibility = View.GONE
            binding.avatar.hidePresence()
            binding.avatar.setAvatar(R.drawable.ic_default_contact_avatar)
        }
    }
}
