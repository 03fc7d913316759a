/*
 * Predicate on loading meeting data: true only when its meetingIdentifier equals the empty string,
 * and false for null input.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import net.evvotec.anymeeting.meeting.domain.model.conference.LoadingMeetingData

internal object CurrentOrNewMeetingStartingFilter : Function1<LoadingMeetingData?, Boolean> {
    override fun invoke(p1: LoadingMeetingData?): Boolean = p1?.meetingIdentifier == ""
}
