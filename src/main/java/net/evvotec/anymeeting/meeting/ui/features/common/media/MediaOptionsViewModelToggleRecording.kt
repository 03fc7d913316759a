package net.evvotec.anymeeting.meeting.ui.features.common.media

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Starts a coroutine on viewModelScope that calls configInteractor.toggleRecording.
 */
internal fun MediaOptionsViewModel.toggleRecording() {
    viewModelScope.launch {
        configInteractor.toggleRecording()
    }
}
