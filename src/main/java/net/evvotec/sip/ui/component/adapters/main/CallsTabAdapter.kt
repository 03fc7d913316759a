/*
 * Supplies ViewPager2 pages for the call history tabs: the page at each position of tabs becomes a
 * CallHistoryContentFragment built from that tab and the adapter-wide showAllCalls flag.
 */
package net.evvotec.sip.ui.component.adapters.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.evvotec.sip.ui.fragments.main.CallHistoryContentFragment
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment

class CallsTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val showAllCalls: Boolean
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The page count is read straight from this list, so its size at the time the pager asks is
     * the number of pages.
     */
    val tabs = ArrayList<CallHistoryFragment.CallsTab>()

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        return CallHistoryContentFragment.newInstance(tab, showAllCalls)
    }
}
