package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.main.FriendAppUri

interface IMeetingsInteractor {
    val upcomingMeetings: Single<FriendAppUri>
    val pastMeetings: Single<FriendAppUri>
}
