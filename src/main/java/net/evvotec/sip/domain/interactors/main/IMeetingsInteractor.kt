package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.core.Single
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.common.ui.MeetingIntentParser
import net.evvotec.sip.domain.model.main.FriendAppUri

interface IMeetingsInteractor {
    val upcomingMeetings: Single<FriendAppUri>
    val pastMeetings: Single<FriendAppUri>

    companion object {
        /**
         * The meetings app's join link with auto_join on; the user is added as
         * IUrlScheme.Meeting.USER_QUERY_PARAM.
         */
        val AUTO_JOIN_DEEPLINK: String
            get() = "${EnvConfig.baseUrl}/${MeetingIntentParser.NAVIGATION_MEETING_JOIN}?auto_join=true"
    }
}
