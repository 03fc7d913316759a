/*
 * Observer of UiPresenceStatus built on DefaultObserver with a null argument; its onNext throws
 * NullPointerException on every value.
 */
package net.evvotec.sip.ui.adapters.subscribers

import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.utils.rx.DefaultObserver

class PresenceViewHolderSubscriber protected constructor() :
    DefaultObserver<UiPresenceStatus>(null) {
    override fun onNext(uiPresenceStatus: UiPresenceStatus) {
        throw NullPointerException()
    }
}
