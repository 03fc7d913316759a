/*
 * Supplies a fixed header row inflated from the fmfm rule header layout; the suggestion and query
 * are never read.
 */
package net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ISuggestionMatchChecker

class FmFmRuleContactSuggestionHeaderViewProvider : ISuggestionItemViewProvider<ContactSuggestion> {
    override fun provideView(
        view: View?,
        parent: ViewGroup,
        suggestion: ISuggestionMatchChecker?,
        query: String?
    ): View? {
        // The empty ViewHolder only marks a row as this header, so a tagged row is returned as it
        // is with nothing to rebind.
        return if (view?.tag is ViewHolder) {
            view
        } else {
            // The header is inflated with attachToParent false so that the caller adds it. The
            // layout root must be a FrameLayout, or the cast below throws ClassCastException.
            val rootView = LayoutInflater.from(parent.context).inflate(
                R.layout.view_contacts_fmfm_rule_header,
                parent,
                false
            ) ?: throw NullPointerException("rootView")

            (rootView as FrameLayout).also {
                it.tag = ViewHolder()
            }
        }
    }

    class ViewHolder
}
