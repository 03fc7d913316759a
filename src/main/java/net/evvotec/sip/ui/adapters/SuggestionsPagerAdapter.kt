/*
 * Feeds suggestion cards to a view pager as fragments, one per entry in the mutable suggestions
 * list. Each fragment receives its suggestion, position and the total count as arguments, plus the
 * shared callback as its listener. The remove method edits the list and triggers a refresh, and
 * getItemPosition then maps each live fragment to its suggestion's new index or drops it.
 */
package net.evvotec.sip.ui.adapters

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import net.evvotec.sip.ui.fragments.SuggestionItemFragment
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestion
import net.evvotec.sip.ui.widgets.AnimatedViewPager

class SuggestionsPagerAdapter(
    manager: FragmentManager,
    private val callback: ISuggestionCallback
) : FragmentStatePagerAdapter(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
    AnimatedViewPager.ModifiableAdapter {

    val suggestions: ArrayList<UiSuggestion> = ArrayList()

    override fun getItem(position: Int): Fragment {
        val suggestion: UiSuggestion = suggestions[position]
        // The total is captured when the fragment is created, so a fragment that survives a
        // removal keeps the count it was built with.
        val count: Int = count

        return SuggestionItemFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ARG_SUGGESTION", suggestion)
                putInt("ARG_POSITION", position)
                putInt("ARG_POSITION_MAX", count)
            }
            listener = callback
        }
    }

    override fun getItemPosition(item: Any): Int {
        if (item is SuggestionItemFragment) {
            val argument = item.arguments?.getParcelable<UiSuggestion>("ARG_SUGGESTION")
            if (argument is UiSuggestion) {
                // Matching relies on UiSuggestion equality; a removed suggestion gives -1, which
                // becomes POSITION_NONE so the pager destroys that fragment.
                return suggestions.indexOf(argument).takeIf { it >= 0 } ?: POSITION_NONE
            }
        }
        return POSITION_NONE
    }

    override fun getCount(): Int = suggestions.size

    /**
     * Returning null saves no pager state, so nothing is restored from a saved state.
     */
    override fun saveState(): Parcelable? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The returned fragment can be one the manager already holds rather than one from getItem,
        // so the callback is attached again here.
        val item = super.instantiateItem(container, position)
        if (item is SuggestionItemFragment) {
            item.listener = callback
        }
        return item
    }

    override fun remove(position: Int) {
        // Positions outside 0 until count are ignored, and so is any call made while the list is
        // empty.
        if (position in 0..<count && suggestions.isNotEmpty()) {
            suggestions.removeAt(position)
            notifyDataSetChanged()
        }
    }


    interface ISuggestionCallback {
        fun onSuggestionClicked(suggestion: UiSuggestion, position: Int)
        fun onSuggestionRemoved(suggestion: UiSuggestion)
        fun onSuggestionMoved(suggestion: UiSuggestion, position: Int)
    }
}
