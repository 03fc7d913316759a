package net.evvotec.sip.service.call

import net.evvotec.sip.domain.interactors.call.BaseCallConnectionInteractor
import net.evvotec.sip.domain.interactors.call.ISoftphoneService
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Holds the softphone service and the current call interactor. Its callback object forwards events
 * only while an interactor is set.
 */
class SoftphoneServiceConnection(
    networkRepository: INetworkRepository,
    softphoneService: ISoftphoneService
) {
    private val loggerLazy =
        lazyLogger(AppSoftwareLevel.Service, AppFeature.User.Calls)
    val logger: ILogger
        get() = loggerLazy.value

    val softphoneService = softphoneService
    val service: ISoftphoneService
        get() {
            logger.logObjectDebug("[SoftphoneServiceConnection.getService]")
            return softphoneService
        }

    /**
     * While this is null, ServiceCallback drops every call event; onCallQualityChanged still logs
     * first.
     */
    var interactor: BaseCallConnectionInteractor? = null
    /**
     * Built with this connection, so the callback reads interactor when each event arrives, not at
     * construction.
     */
    val mServiceCallback = ServiceCallback(this, networkRepository)

    /**
     * Sets the interactor and registers the callback with the service, so events reach it.
     */
    fun startConnection(callInteractor: BaseCallConnectionInteractor) {
        logger.logObjectDebug("[SoftphoneServiceConnection.startConnection]")
        interactor = callInteractor
        softphoneService.addCallback(mServiceCallback)
    }

    /**
     * Unregisters the callback and drops the interactor; later events are ignored.
     */
    fun closeConnection() {
        logger.logObjectDebug("[SoftphoneServiceConnection.closeConnection]")
        softphoneService.removeCallback(mServiceCallback)
        interactor = null
    }

    /**
     * Asks the SIP worker for the current calls; they arrive through onCallsListUpdated.
     */
    fun requestCallStates() {
        softphoneService.requestCallState()
    }

    /**
     * Marks the call connection interactors this connection serves.
     */
    interface ICallback
}
