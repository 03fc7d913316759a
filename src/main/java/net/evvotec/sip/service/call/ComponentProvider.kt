package net.evvotec.sip.service.call

import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.di.application.user.calls.CallsComponent
import net.evvotec.sip.di.application.user.calls.CallsModule

/**
 * Gives the call connection services a calls component of the signed-in user. It is null while
 * no user session is active, and each read builds a new component.
 */
object ComponentProvider {
    val callsInstance: CallsComponent?
        get() {
            val userSessionManager = CallScapeApp.getAppComponent()?.userSessionManager ?: return null
            return if (userSessionManager.isSessionActive()) {
                userSessionManager.getUserComponent().createCallsComponent(CallsModule())
            } else {
                null
            }
        }
}
