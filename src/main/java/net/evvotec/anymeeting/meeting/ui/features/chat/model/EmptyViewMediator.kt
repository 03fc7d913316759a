/*
 * Shows the empty-chat view only when the chat has no messages and loading has finished. It starts
 * false, and each source caches its flag before recomputing.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class EmptyViewMediator(
    mediator: ChatEmptyMediator,
    isLoading: LiveData<Boolean>
) : MediatorLiveData<Boolean>() {

    private var isLoading = false
    private var isEmpty = false

    init {
        value = false
        addSource(isLoading) {
            // The constructor parameter of the same name shadows this field, so the field is
            // reached through this.
            this.isLoading = it
            value = isEmpty && !it
        }

        addSource(mediator) {
            this.isEmpty = it
            value = it && !this.isLoading
        }
    }
}
