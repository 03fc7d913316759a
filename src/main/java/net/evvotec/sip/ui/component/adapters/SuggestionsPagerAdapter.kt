/*
 * Shows one SuggestionItemFragment page per entry in the mutable suggestions list. getItem passes
 * each fragment its suggestion, its position and the page count as arguments. instantiateItem
 * attaches the shared callback again, because the pager can return an existing fragment instead of
 * building a new one. After remove deletes an entry, getItemPosition looks up each fragment's
 * suggestion and reports POSITION_NONE for one that is gone, so its page is destroyed.
 */
package net.evvotec.sip.ui.component.adapters

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import net.evvotec.sip.ui.component.widgets.AnimatedViewPager
import net.evvotec.sip.ui.fragments.SuggestionItemFragment
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestion

/**
 * Adapter for pager that allows to display user suggestions.
 * @param manager fragment manager
 */
class SuggestionsPagerAdapter(
    manager: FragmentManager,
    private val listener: ISuggestionCallback
) :
    FragmentStatePagerAdapter(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
    AnimatedViewPager.ModifiableAdapter {

    val suggestions: MutableList<UiSuggestion> = mutableListOf()

    override fun getItem(position: Int): Fragment {
        val suggestion = suggestions[position]
        // This is the page count, not the last index. With three suggestions it is 3, while
        // positions run from 0 to 2.
        val maxPosition = suggestions.size
        val fragment = SuggestionItemFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("ARG_SUGGESTION", suggestion)
            putInt("ARG_POSITION", position)
            putInt("ARG_POSITION_MAX", maxPosition)
        }
        // The listener is not kept in the Bundle, so it has to be set directly on the fragment.
        fragment.pagerInitListener = listener
        return fragment
    }

    override fun getCount(): Int {
        return suggestions.size
    }

    /**
     * Equality lookup on the parcelled copy. With [A, B, C], removing B makes C report index 1 and
     * B report POSITION_NONE.
     */
    override fun getItemPosition(item: Any): Int {
        return (item as? SuggestionItemFragment)?.arguments?.getParcelable<UiSuggestion>(
            "ARG_SUGGESTION"
        )?.let {
            suggestions.indexOf(it).takeIf { index -> index >= 0 }
        } ?: POSITION_NONE
    }

    /**
     * Returning null means no page state is kept, so pages are built again from getItem.
     */
    override fun saveState(): Parcelable? {
        // Do not save the state here.
        return null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        (fragment as? SuggestionItemFragment)?.pagerInitListener = listener
        return fragment
    }

    override fun remove(position: Int) {
        // Out-of-range positions are ignored, so a stale index cannot throw.
        if (position < 0 || position >= suggestions.size || suggestions.size <= 0) {
            return
        }
        suggestions.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Listener passed to the suggestion item fragments.
     */
    interface ISuggestionCallback {
        fun onSuggestionInfoClicked()

        fun onPagerItemButtonClick(suggestion: UiSuggestion, position: Int, isPositive: Boolean)
    }
}
