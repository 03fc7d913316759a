/*
 * Launches a coroutine on viewModelScope that passes the recording flag to
 * configInteractor.continueRecording.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MediaOptionsViewModel.continueRecording(recording: Boolean) {
    // Forwards the flag unchanged to continueRecording.
    viewModelScope.launch {
        configInteractor.continueRecording(recording)
    }
}
