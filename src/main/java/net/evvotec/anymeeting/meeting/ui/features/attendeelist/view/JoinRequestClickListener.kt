/*
 * Handles clicks on a join request control: the action code fixed at construction decides whether
 * a click accepts, declines or opens the request, and each case is reported to the holder's
 * fragment.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist.view

import android.view.View
import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest

internal class JoinRequestClickListener(
    val holder: AttendeeJoinRequestViewHolder,
    val request: AttendeeJoinRequest,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any action other than the two constants, for example 2, goes to onJoinRequestClick.
        when (action) {
            JOIN_REQUEST_ACCEPT_HANDLER -> holder.listener.onJoinAccept(request)
            JOIN_REQUEST_DECLINE_HANDLER -> holder.listener.onJoinDecline(request)
            else -> holder.listener.onJoinRequestClick(request)
        }
    }

    companion object {
        const val JOIN_REQUEST_ACCEPT_HANDLER = 0
        const val JOIN_REQUEST_DECLINE_HANDLER = 1
    }
}
