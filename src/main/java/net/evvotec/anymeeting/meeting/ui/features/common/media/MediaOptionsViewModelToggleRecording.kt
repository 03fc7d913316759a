package net.evvotec.anymeeting.meeting.ui.features.common.media

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MediaOptionsViewModel.toggleRecording() {
    // Only reloads the interactor's initial state.
    viewModelScope.launch {
        configInteractor.toggleRecording()
    }
}
