/*
 * Declares a MutableLiveData for the data of a meeting being loaded, plus a nullable navigation
 * target to use when joining fails.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.meeting

import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.meeting.domain.model.conference.LoadingMeetingData

interface IMeetingLoadInteractor {
    fun getLoadingMeetingData(): MutableLiveData<LoadingMeetingData?>
    fun getJoinErrorTarget(): NavigationTarget?
    fun postLoadingMeetingData(loadingMeetingData: LoadingMeetingData?)
    fun setJoinErrorTarget(joinErrorTarget: NavigationTarget?)
}
