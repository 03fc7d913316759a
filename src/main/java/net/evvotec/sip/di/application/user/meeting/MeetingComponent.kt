/*
 * Subcomponent in the meeting scope that injects dependencies into MeetingActivity.
 */
package net.evvotec.sip.di.application.user.meeting

import dagger.Subcomponent
import net.evvotec.sip.ui.MeetingActivity

@MeetingScope
@Subcomponent
interface MeetingComponent {
    fun inject(meetingActivity: MeetingActivity)
}
