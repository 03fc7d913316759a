/*
 * Adds registration on top of the call actions; both services add their interactor in onCreate and
 * remove it in onDestroy.
 */
package net.evvotec.sip.service.call

import net.evvotec.sip.domain.interactors.call.ICallConnectionInteractor

interface ICallsConnectionActionsProxy : ICallsConnectionActions {

    fun addConnectionActions(callConnectionActions: ICallConnectionInteractor)

    fun removeConnectionActions(callConnectionActions: ICallConnectionInteractor)
}
