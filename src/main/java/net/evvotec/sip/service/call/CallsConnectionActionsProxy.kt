/*
 * Forwards call actions to every registered call connection interactor. Each action logs the
 * current count, then loops over the shared list while holding a lock on that list.
 * addConnectionActions and removeConnectionActions change the same list under the same lock.
 * Interactors receive actions in the order they were added.
 */
package net.evvotec.sip.service.call

import net.evvotec.sip.domain.interactors.call.ICallConnectionInteractor
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class CallsConnectionActionsProxy : ICallsConnectionActionsProxy {

    private val logger: Lazy<ILogger> =
        lazyLogger(AppSoftwareLevel.Service, AppFeature.User.Calls)

    /**
     * Every method that iterates or changes this list locks on the list itself. Duplicates are
     * allowed: adding the same interactor twice makes it receive each action twice, and remove
     * drops only the first copy.
     */
    private val connectionActions = mutableListOf<ICallsConnectionActions>()

    override fun onPermissionDeclined() {
        logWithConnectionCount("actionPermissionDeclined")
        synchronized(connectionActions) {
            connectionActions.forEach { it.onPermissionDeclined() }
        }
    }

    override fun requestCallStates() {
        logWithConnectionCount("actionGetCallStates")
        synchronized(connectionActions) {
            connectionActions.forEach { it.requestCallStates() }
        }
    }

    override fun requestAudioState(callId: Int) {
        logWithConnectionCount("actionGetAudioState")
        synchronized(connectionActions) {
            connectionActions.forEach { it.requestAudioState(callId) }
        }
    }

    /**
     * The parameter is an ICallConnectionInteractor but is stored as ICallsConnectionActions,
     * which compiles only because the interactor type is also an ICallsConnectionActions.
     */
    override fun addConnectionActions(connectionActionsItem: ICallConnectionInteractor) {
        logger.value.logObjectDebug("Add real call connection actions object: $connectionActionsItem", null)
        synchronized(connectionActions) {
            connectionActions.add(connectionActionsItem)
        }
    }

    override fun removeConnectionActions(connectionActionsItem: ICallConnectionInteractor) {
        logger.value.logObjectDebug("Remove real call connection actions object: $connectionActionsItem", null)
        synchronized(connectionActions) {
            connectionActions.remove(connectionActionsItem)
        }
    }

    private fun logWithConnectionCount(action: String) {
        // This reads the size before the caller takes the lock. The logged count is therefore a
        // snapshot taken just before the loop runs.
        logger.value.logDebug("[$action] real connection objects count: ${connectionActions.size}", null)
    }
}
