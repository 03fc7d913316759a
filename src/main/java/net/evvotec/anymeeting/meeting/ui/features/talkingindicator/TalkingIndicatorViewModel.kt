/*
 * Derives the names of attendees who are talking and not audio-muted from the meeting interactor's
 * chat state, as wrappers the fragment resolves to text.
 */
package net.evvotec.anymeeting.meeting.ui.features.talkingindicator

import androidx.lifecycle.ViewModel

import net.evvotec.anymeeting.common.AppResourceIds
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.ui.resources.StringObjectWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor

class TalkingIndicatorViewModel(meetingInteractor: IMeetingInteractor) : ViewModel() {

    val attendeeNames =
        meetingInteractor.getChatState()
            .map { attendeeSet ->
                val talkingNames = attendeeSet.filter { it.isTalking && !it.isAudioMuted }
                talkingNames.mapNotNull { list ->
                    val name = list.displayName
                    // A non-empty display name is used as is, an empty name from a phone user
                    // becomes the phone caller string, and a null name or an empty non-phone name
                    // is dropped by mapNotNull.
                    when {
                        name != null && name.isNotEmpty() -> StringObjectWrapper(name)
                        name != null && name.isEmpty() && list.isPhoneUser ->
                            StringResourceWrapper(AppResourceIds.string.phone_caller_name)
                        else -> null
                    }
                }
            }

}
