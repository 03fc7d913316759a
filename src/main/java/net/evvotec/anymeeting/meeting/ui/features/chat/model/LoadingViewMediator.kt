/*
 * Shows the loading view only while the chat is empty and loading is in progress, so it hides once
 * any message arrives even if loading continues.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class LoadingViewMediator(
    mediator: ChatEmptyMediator,
    isLoading: LiveData<Boolean>
) : MediatorLiveData<Boolean>() {

    private var isLoading = false
    private var isEmpty = false

    init {
        value = false
        addSource(isLoading) {
            this.isLoading = it
            value = isEmpty && it
        }

        addSource(mediator) {
            this.isEmpty = it
            // With empty and loading both true the result is true; a message arriving makes the
            // chat non-empty and the result false.
            value = it && this.isLoading
        }
    }
}
