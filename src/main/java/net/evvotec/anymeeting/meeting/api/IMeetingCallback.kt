/*
 * Callbacks for minimising the meeting and closing a meeting fragment.
 */
package net.evvotec.anymeeting.meeting.api

import androidx.fragment.app.Fragment

interface IMeetingCallback {

    fun onMinimiseMeeting()
    fun onCloseMeetingFragment(fragment: Fragment)
}
