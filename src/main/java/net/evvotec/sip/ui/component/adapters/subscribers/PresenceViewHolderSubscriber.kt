/*
 * Observes UiPresenceStatus values as a DefaultObserver, calling that class's constructor with
 * null from its own protected constructor.
 */
package net.evvotec.sip.ui.component.adapters.subscribers

import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.utils.rx.DefaultObserver

class PresenceViewHolderSubscriber protected constructor(): DefaultObserver<UiPresenceStatus>(null) {
    public override fun onNext(uiPresenceStatus: UiPresenceStatus) {
        throw NullPointerException()
    }
}
