/*
 * Click handler that records the click with HeapInternal, then asks the holder's listener to join
 * the meeting stored when it was built.
 */
package net.evvotec.calendar.ui.fragment.adapter.calendar

import android.view.View
import com.heapanalytics.android.internal.HeapInternal
import net.evvotec.calendar.ui.model.ScheduledMeetingData

internal class BindClickListener2(private val viewHolder: CalendarMeetingViewHolder,
		private val meetingData: ScheduledMeetingData) : View.OnClickListener {
	override fun onClick(v: View?) {
		HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
		viewHolder.listener.onJoinClicked(meetingData)
	}
}
