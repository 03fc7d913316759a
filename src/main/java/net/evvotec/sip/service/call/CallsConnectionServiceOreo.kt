package net.evvotec.sip.service.call

import net.evvotec.sip.di.application.user.calls.CallsComponent

/**
 * The ConnectionService of self-managed calls (Android 8 and up): the self-managed phone account
 * of CallConnectionInteractorOreo names this service, and the call intents go to it while that mode
 * is on. It works as [NativeCallConnectionService] does; the calls component gives it the Oreo
 * interactor.
 */
class CallsConnectionServiceOreo : NativeCallConnectionService() {

    override fun injectMembers(component: CallsComponent) {
        component.injectNativeCallConnectionService(this)
    }
}
