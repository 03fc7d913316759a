/*
 * A MediatorLiveData of events that records, through onActive and onInactive, whether it has
 * active observers, read by skipHistory via isActive.
 */
package net.evvotec.anymeeting.extensions.livedata

import androidx.lifecycle.MediatorLiveData

class SkipHistoryLiveData : MediatorLiveData<Event<Any>>() {

    private var active = false

    override fun onActive() {
        super.onActive()
        active = true
    }

    override fun onInactive() {
        super.onInactive()
        active = false
    }

    fun isActive() = active
}
