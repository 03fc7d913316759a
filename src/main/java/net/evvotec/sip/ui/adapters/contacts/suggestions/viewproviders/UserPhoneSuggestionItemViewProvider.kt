/*
 * Builds one list row for a phone suggestion. It reuses the holder kept in a recycled view's tag,
 * or inflates a new row. It then sets the title to the lowercased phone-type label and the number
 * to the number with query matches highlighted.
 */
package net.evvotec.sip.ui.adapters.contacts.suggestions.viewproviders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Locale
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.ViewPhoneListItemBinding
import net.evvotec.sip.ui.adapters.contactcard.activeDirectoryPhoneTypeLabel
import net.evvotec.sip.ui.mvp.model.contact.suggestions.UserPhoneSuggestion
import net.evvotec.sip.utils.extensions.highlightMatches

class UserPhoneSuggestionItemViewProvider : ISuggestionItemViewProvider<UserPhoneSuggestion> {
    override fun getItemView(
        convertView: View?,
        parent: ViewGroup,
        item: UserPhoneSuggestion?,
        query: String?
    ): View {
        // Reuse needs a convert view whose tag holds this class's ViewHolder; a null view or a
        // view tagged with anything else gets a new inflation, not attached to parent.
        val viewHolder = if (convertView != null && convertView.tag is ViewHolder) {
            convertView.tag as ViewHolder
        } else {
            ViewHolder(ViewPhoneListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        // A null item returns the row untouched, so a reused row keeps the previous item's text.
        item?.let {
            viewHolder.binding.run {
                title.text = title.resources.getString(
                    R.string.fmfm_phone_type,
                    it.type.activeDirectoryPhoneTypeLabel(title.context)
                ).lowercase(Locale.getDefault())

                number.text = it.number.highlightMatches(query.orEmpty())
            }
        }

        return viewHolder.binding.root
    }

    class ViewHolder(val binding: ViewPhoneListItemBinding) {

        init {
            // Storing the holder in the root's tag is what lets the reuse check above find it
            // again.
            binding.root.tag = this
        }
    }
}
