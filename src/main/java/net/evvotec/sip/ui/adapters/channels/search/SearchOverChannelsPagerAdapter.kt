/*
 * Gives ViewPager2 one search fragment per page. Each position maps to a tag in
 * SearchOverChannelsSections.items, and a fresh fragment of the matching class is created for that
 * tag.
 */
package net.evvotec.sip.ui.adapters.channels.search

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.evvotec.sip.ui.fragments.channels.search.FoundChannelsFragment
import net.evvotec.sip.ui.fragments.channels.search.FoundContactsChannelsFragment
import net.evvotec.sip.ui.fragments.channels.search.FoundTopChannelsFragment
import net.evvotec.sip.ui.mvp.model.chat.search.SearchOverChannelsSections

class SearchOverChannelsPagerAdapter(
    fragment: Fragment,
    private val sections: SearchOverChannelsSections,
) : FragmentStateAdapter(fragment) {

    /**
     * The page count comes from this sections instance, while createFragment indexes the shared
     * items list, so sectionsCount must not exceed the size of items.
     */
    override fun getItemCount(): Int = sections.sectionsCount

    override fun createFragment(position: Int): Fragment {
        // require throws IllegalArgumentException for any position outside items.
        require(position in SearchOverChannelsSections.items.indices)
        val item = SearchOverChannelsSections.items[position]

        // Only the first element of each pair is read. A tag other than these three throws.
        when (item.first) {
            "FoundTopChannelsFragment" -> return FoundTopChannelsFragment()
            "FoundChannelsFragment" -> return FoundChannelsFragment()
            "FoundContactsChannelsFragment" -> return FoundContactsChannelsFragment()
            else -> throw IllegalArgumentException("Unexpected tag: ${item.first}")
        }
    }
}
