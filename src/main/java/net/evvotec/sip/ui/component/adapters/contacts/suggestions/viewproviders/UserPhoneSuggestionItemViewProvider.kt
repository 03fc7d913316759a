/*
 * Renders a user phone suggestion as a phone list row showing the phone's type and its number,
 * with the query emphasised. A row tagged with this class's ViewHolder is reused. Otherwise the
 * layout is inflated and its ViewPhoneListItemBinding is built by hand from the two child views.
 * The ViewHolder then tags the root so that later calls can recycle it.
 */
package net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import java.util.Locale
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ViewPhoneListItemBinding
import net.evvotec.sip.ui.component.adapters.contactcard.activeDirectoryPhoneLabel
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ISuggestionMatchChecker
import net.evvotec.sip.ui.mvp.model.contact.suggestions.UserPhoneSuggestion
import net.evvotec.sip.utils.extensions.boldAllOccurrences

class UserPhoneSuggestionItemViewProvider : ISuggestionItemViewProvider<UserPhoneSuggestion> {
    override fun provideView(
        view: View?,
        parent: ViewGroup,
        item: ISuggestionMatchChecker?,
        query: String?
    ): View? {
        val userPhoneSuggestion = item as UserPhoneSuggestion?
        var view = view
        val viewHolder: ViewHolder
        if (view?.tag is ViewHolder)
            viewHolder = view.tag as ViewHolder
        else {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_phone_list_item, parent, false)
            // Each required child is looked up by id. A missing one fails at once with a
            // NullPointerException naming the resource, rather than later during binding.
            val label = ViewBindings.findChildViewById<TextView>(rootView, R.id.label)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(R.id.label)
                )
            val number = ViewBindings.findChildViewById<TextView>(rootView, R.id.number)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(R.id.number)
                )
            // This cast throws ClassCastException if the layout root is not a LinearLayout.
            val layout = rootView as LinearLayout
            view = layout
            viewHolder = ViewHolder(ViewPhoneListItemBinding(layout, label, number))
        }

        if (userPhoneSuggestion != null) {
            val binding = viewHolder.binding
            // The type label is inserted into the phone_number_type string and the whole result is
            // lowercased with the default locale. The surrounding format text is lowercased too,
            // and locale rules such as the Turkish dotless i apply.
            binding.number.text = binding.number.resources.getString(
                R.string.phone_number_type,
                userPhoneSuggestion.type.activeDirectoryPhoneLabel(binding.number.context)
            ).lowercase(Locale.getDefault())
            // The label view shows the number, bolded against the query.
            binding.label.text =
                query.orEmpty().boldAllOccurrences(userPhoneSuggestion.number)
        }
        return view
    }

    class ViewHolder(val binding: ViewPhoneListItemBinding) {
        init {
            binding.root.tag = this
        }
    }
}
