package net.evvotec.anymeeting.meeting.data.repository

import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.janus.data.model.settings.PhoneInfo
import net.evvotec.anymeeting.meeting.data.model.mapper.ApiDataMapper
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo

/**
 * Function that combines meeting join info with phone info, an external link and an external title.
 *
 * @property mapper Instance of [ApiDataMapper] of the data layer.
 */
internal class MeetingInfoFunction(private val mapper: ApiDataMapper) {

    suspend operator fun invoke(
        meetingConstants: MeetingJoinInfo?,
        phoneInfo: PhoneInfo?,
        externalMeetingLink: String?,
        externalMeetingTitle: String?
    ): MeetingJoinInfo? {
        // Without join info the result is null whatever else is given. Without an external link, a
        // meeting code of 123 gives baseUrl + "/123".
        return meetingConstants?.let { model ->
            val meetingLink = externalMeetingLink ?: EnvConfig.baseUrl + "/${model.meetingCode}"
            val title = externalMeetingTitle ?: model.title

            // Dial-in fields are set even when phoneInfo is null, so they become null.
            model.copy(
                attendeeLoginUrl = meetingLink,
                title = title,
                phoneNumberFree = phoneInfo?.phoneNumberFree,
                phoneNumberToll = phoneInfo?.phoneNumberToll,
                presenterPIN = phoneInfo?.presenterPin,
                attendeePIN = phoneInfo?.attendeePin
            )
        }
    }
}
