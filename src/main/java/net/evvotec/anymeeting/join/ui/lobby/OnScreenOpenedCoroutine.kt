/*
 * Polls for the meeting's start: shows loading and a five-second countdown, then runs the service
 * check. It repeats until the scope is cancelled or meetingStarted is true.
 */
package net.evvotec.anymeeting.join.ui.lobby

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class OnScreenOpenedCoroutine(
    private val model: LobbyViewModel
) {

    // Counts down, then asks the service whether the meeting has started, until it has or the scope ends.
    suspend fun run(coroutineScope: CoroutineScope) {
        if (!coroutineScope.isActive) {
            return
        }
        // If the meeting has already started, loading is never shown.
        if (model.meetingStarted.value == true) {
            return
        }
        model.loading.postValue(true)
        while (true) {
            for (index in 5 downTo 1) {
                model.countdown.postValue(index)
                // delay is cancellable, so cancelling joinJob ends the countdown here.
                delay(1000)
            }
            model.loading.postValue(false)
            model.serviceObserver.runWithService(CheckMeetingStartedCallback(model))
            if (!coroutineScope.isActive || model.meetingStarted.value == true) {
                return
            }
            model.loading.postValue(true)
        }
    }

}
