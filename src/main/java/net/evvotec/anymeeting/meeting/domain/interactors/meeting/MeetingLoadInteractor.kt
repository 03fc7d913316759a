/*
 * Keeps the data of a meeting being loaded and the target to navigate to if joining fails. The
 * data starts as null and is set by callers. An observer registered at construction resets it to
 * null once the conference connects or becomes idle or closed.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.meeting

import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.LoadingMeetingData
import net.evvotec.anymeeting.meeting.domain.model.conference.isIdleOrClosed
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository

class MeetingLoadInteractor(
        meetingRepository: IMeetingRepository
) : IMeetingLoadInteractor {
    /**
     * Plain field, not observable, and read only through getJoinErrorTarget.
     */
    private var joinErrorTarget: NavigationTarget? = null
    private val loadingMeetingData: MutableLiveData<LoadingMeetingData?> = MutableLiveData(null)

    init {
        // Loading data is cleared once the conference is connected or no longer active
        meetingRepository.getConferenceState().observeForever { state ->
            if (state.isIdleOrClosed || state == ConferenceState.CONNECTED) {
                postLoadingMeetingData(null)
            }
        }
    }

    override fun getJoinErrorTarget(): NavigationTarget? {
        return joinErrorTarget
    }

    /**
     * postValue hands the value to the main thread later, so reading the holder's value straight
     * afterwards may still return the previous one.
     */
    override fun postLoadingMeetingData(loadingMeetingData: LoadingMeetingData?) {
        this.loadingMeetingData.postValue(loadingMeetingData)
    }

    override fun getLoadingMeetingData(): MutableLiveData<LoadingMeetingData?> {
        return loadingMeetingData
    }

    override fun setJoinErrorTarget(joinErrorTarget: NavigationTarget?) {
        this.joinErrorTarget = joinErrorTarget
    }
}
