/*
 * Builds the worker registered under MessageAckWorker's class name, pulling its dependencies from
 * the user component on demand. createWorker tries injection only while a user session is active
 * and the interactor is unset, then returns a MessageAckWorker if injection succeeded or an
 * EmptyWorker otherwise.
 */
package net.evvotec.sip.workers.delegates

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import net.evvotec.sip.workers.IWorkerFactoryDelegate
import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.interactors.messaging.IMessageAckInteractor
import net.evvotec.sip.ui.service.messaging.MessageAckWorker
import net.evvotec.sip.workers.EmptyWorker

class MessageAckWorkerFactoryDelegate(
    private val userSessionManager: UserSessionManager
) : IWorkerFactoryDelegate {

    /**
     * Filled by the user component rather than the constructor, so it stays unset until a session
     * exists.
     */
    @Inject
    internal lateinit var messageAckInteractor: IMessageAckInteractor

    @Inject
    internal lateinit var notificationsMapper: NotificationsMapper

    override fun getWorkerName(): String {
        return MessageAckWorker::class.java.name
    }

    override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
        // Once injection succeeds it is not repeated; a null user component leaves the fields
        // unset.
        if (userSessionManager.isUserSessionActive() && !::messageAckInteractor.isInitialized) {
            userSessionManager.getUserComponent()?.injectMessageAckWorkerFactoryDelegate(this)
        }
        // Without an active user session the dependencies stay uninjected
        return if (::messageAckInteractor.isInitialized) {
            MessageAckWorker(appContext, workerParameters, messageAckInteractor, notificationsMapper)
        } else {
            EmptyWorker(appContext, workerParameters)
        }
    }
}
