package net.evvotec.sip.ui.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.broadcast.NetworkBroadcastReceiver
import net.evvotec.sip.broadcast.TimeChangeBroadcastReceiver
import net.evvotec.sip.di.application.user.messagingservice.MessagingServiceComponent
import net.evvotec.sip.di.application.user.messagingservice.MessagingServiceModule
import net.evvotec.sip.domain.interactors.messaging.IServiceMessagingInteractor
import net.evvotec.sip.utils.network.INetworkUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLoggerWithContext

class MessagingService : Service(), IServiceMessagingInteractor.IMessagingErrorListener {

    @Inject
    lateinit var networkUtils: INetworkUtils

    @Inject
    lateinit var serviceMessagingInteractor: IServiceMessagingInteractor

    private var networkReceiver: NetworkBroadcastReceiver? = null
    private var timeChangeReceiver: TimeChangeBroadcastReceiver? = null

    private val logger by lazyLoggerWithContext(
        context = this,
        softwareLevel = AppSoftwareLevel.Service,
        feature = AppFeature.User.Chat.Messaging
    )

    // Only available while a user session is active
    private val serviceComponent: MessagingServiceComponent? by lazy {
        val userSessionManager = CallScapeApp.appComponent?.userSessionManager
        if (userSessionManager != null && userSessionManager.isSessionActive) {
            userSessionManager.currentUserComponent?.plus(MessagingServiceModule())
        } else {
            null
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        logger.trace(null)
        if (serviceComponent == null) {
            stopSelf()
            return
        }
        serviceComponent?.inject(this)
        serviceMessagingInteractor.setMessagingErrorListener(this)
        timeChangeReceiver =
            TimeChangeBroadcastReceiverImpl(serviceMessagingInteractor, baseContext).apply {
                register(applicationContext, "android.intent.action.TIME_SET")
            }
        networkReceiver =
            NetworkBroadcastReceiverImpl(serviceMessagingInteractor, networkUtils, baseContext)
                .apply {
                    register(applicationContext)
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.trace(null)
        unregisterReceivers()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (serviceComponent != null && !serviceMessagingInteractor.isRunning()) {
            shutdown()
        }
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        logger.trace(null)
        shutdown()
    }

    override fun onMessagingError() {
        logger.trace(null)
        shutdown()
    }

    private fun shutdown() {
        unregisterReceivers()
        stopSelf()
    }

    private fun unregisterReceivers() {
        if (serviceComponent != null) {
            serviceMessagingInteractor.stop()
            networkReceiver?.unregister(applicationContext)
            timeChangeReceiver?.unregister(applicationContext)
        }
    }

    private class TimeChangeBroadcastReceiverImpl(
        private val interactor: IServiceMessagingInteractor,
        context: Context
    ) : TimeChangeBroadcastReceiver() {
        private val logger by lazyLoggerWithContext(
            context = context,
            softwareLevel = AppSoftwareLevel.Service,
            feature = AppFeature.User.Chat.Messaging
        )
        override fun onTimeChanged() {
            logger.trace(null)
            interactor.start()
        }
    }

    private class NetworkBroadcastReceiverImpl(
        private val interactor: IServiceMessagingInteractor,
        utils: INetworkUtils,
        context: Context
    ) : NetworkBroadcastReceiver(utils) {
        private val logger by lazyLoggerWithContext(
            context = context,
            softwareLevel = AppSoftwareLevel.Service,
            feature = AppFeature.User.Chat.Messaging
        )
        override fun onConnectivityChanged(isConnected: Boolean, isConnectedWiFi: Boolean) {
            logger.info(
                "isConnectedForbiddenNetwork = ${isMobileDataOnly()}, hasSuitableNetwork = ${isConnected()}",
                null
            )
            if (isMobileDataOnly() || !isConnected()) {
                interactor.pause()
            } else {
                interactor.resume()
            }
        }
    }
}
