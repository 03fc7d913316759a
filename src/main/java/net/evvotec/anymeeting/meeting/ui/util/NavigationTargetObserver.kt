/*
 * Passes the given navigation target to each non-null conference connection the service LiveData
 * emits. The source is only watched while this mediator has an active observer, and the mediator
 * never emits a value of its own.
 */
package net.evvotec.anymeeting.meeting.ui.util

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection

class NavigationTargetObserver(
    private val navigationTarget: NavigationTarget,
    service: MutableLiveData<IBinderConferenceConnection?>
) : MediatorLiveData<Unit>() {
    init {
        addSource(service) { service ->
            service?.setJoinErrorTarget(navigationTarget)
        }
    }
}
