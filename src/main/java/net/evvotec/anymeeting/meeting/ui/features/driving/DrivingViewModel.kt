/*
 * Derives the driving screen's display state from meeting config and session sources: whether
 * unmuting is allowed, the mic icon, the status hint and whether the user is talking. Each output
 * passes through distinctUntilChanged, so observers only receive changed values.
 */
package net.evvotec.anymeeting.meeting.ui.features.driving

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.evvotec.anymeeting.extensions.livedata.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.ui.features.driving.model.MicHintMediator
import net.evvotec.anymeeting.meeting.ui.features.driving.model.MicIconMediator

class DrivingViewModel(
    val configInteractor: IMeetingConfigInteractor,
    interactor: IMeetingInteractor
) : ViewModel() {

    /**
     * Set to true by a long press and back to false by the fragment whenever the mic becomes
     * muted; it feeds the hint.
     */
    val unmuteRequest = MutableLiveData(false)
    private val data = configInteractor.getMicMuted()
    val canUnmute = configInteractor.getMeetingSecuritySettings()
        .map {
            // For example, a host always gets true, while a non-host with null settings gets
            // false.
            configInteractor.isHost() || it?.canUnmuteAudio == true
        }
        .distinctUntilChanged()
    val micIcon = MicIconMediator(data, canUnmute)
        .distinctUntilChanged()
    val micHint = MicHintMediator(data, unmuteRequest, canUnmute)
        .distinctUntilChanged()
    val talking = interactor.getSessionMediator()
        .map { it?.isTalking == true }
        .distinctUntilChanged()
}
