/*
 * Supplies ViewPager2 pages for channel search. The page count comes from the given sections
 * object, while each page's fragment is picked by the tag string at that index in
 * SearchOverChannelsSections.sections. Each known tag maps to a new fragment instance.
 */
package net.evvotec.sip.ui.component.adapters.channels.search

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.evvotec.sip.ui.fragments.channels.search.FoundChannelsFragment
import net.evvotec.sip.ui.fragments.channels.search.FoundContactsChannelsFragment
import net.evvotec.sip.ui.fragments.channels.search.FoundTopChannelsFragment
import net.evvotec.sip.ui.fragments.channels.search.SearchOverChannelsFragment
import net.evvotec.sip.ui.mvp.model.chat.search.SearchOverChannelsSections

class SearchOverChannelsPagerAdapter(
    fragment: SearchOverChannelsFragment,
    private val sections: SearchOverChannelsSections
) : FragmentStateAdapter(fragment) {
    /**
     * This count must not exceed the size of the shared sections list, or createFragment fails its
     * range check.
     */
    override fun getItemCount(): Int = sections.sectionCount

    /**
     * require throws IllegalArgumentException for an out-of-range position, and the first let
     * discards its Unit result. An unknown tag also throws IllegalArgumentException, so every tag
     * in the list needs a branch here.
     */
    override fun createFragment(position: Int): Fragment =
        require(position in SearchOverChannelsSections.sections.indices)
            .let { SearchOverChannelsSections.sections[position].first }
            .let { tag ->
                when (tag) {
                    "FoundTopChannelsFragment" -> {
                        FoundTopChannelsFragment()
                    }
                    "FoundChannelsFragment" -> {
                        FoundChannelsFragment()
                    }
                    "FoundContactsChannelsFragment" -> {
                        FoundContactsChannelsFragment()
                    }
                    else -> throw IllegalArgumentException("Unexpected tag: $tag")
                }
            }
}
