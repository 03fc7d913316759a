/*
 * Moves the pager to the position the paging indicator reports as clicked; the true flag makes
 * ViewPager2 animate the scroll.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager

import net.evvotec.anymeeting.meeting.databinding.FragmentPagerMeetingBinding
import net.evvotec.anymeeting.meeting.ui.features.pager.view.MeetingPagingIndicator

class IndicatorClickHandler(private val binding: FragmentPagerMeetingBinding) : MeetingPagingIndicator.IndicatorClickListener {
    
    override fun onIndicatorClick(position: Int) {
        binding.pager.setCurrentItem(position, true)
    }
}
