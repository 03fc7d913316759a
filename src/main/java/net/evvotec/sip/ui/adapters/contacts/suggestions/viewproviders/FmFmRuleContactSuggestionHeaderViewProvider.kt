/*
 * Supplies a static header row for contact suggestion lists. It ignores the suggestion and search
 * pattern and binds nothing, only inflating the header layout when the given view is not already
 * one of its headers.
 */
package net.evvotec.sip.ui.adapters.contacts.suggestions.viewproviders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.databinding.ViewContactsListItemHeaderBinding
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactSuggestion

@StabilityInferred(parameters = 0)
class FmFmRuleContactSuggestionHeaderViewProvider :
    ISuggestionItemViewProvider<ContactSuggestion> {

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
            // attachToParent is false, so the list adds the returned row itself.
            ViewContactsListItemHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                viewHolder = ViewHolder(it)
                view = it.root
            }
        }
        return view
    }

    /**
     * Keeps no binding. It exists only so the root's tag marks the view as this provider's header
     * for later reuse.
     */
    private class ViewHolder(binding: ViewContactsListItemHeaderBinding) {
        init {
            with(binding) {
                root.tag = this@ViewHolder
            }
        }
    }
}
