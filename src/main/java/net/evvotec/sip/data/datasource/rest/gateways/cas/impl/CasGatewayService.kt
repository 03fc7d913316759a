/*
 * Android bound service that runs file uploads and downloads as Flowables and keeps a foreground
 * notification showing how many of each are running. Dependencies are injected in onCreate from a
 * lazily built component; if that component is missing, the service stops itself and is never
 * marked injected. Transfer work lives in CasTransferOnSubscribe, while the small consumer classes
 * in this package update the shared atomic counters and call updateNotification. Clients reach the
 * instance through the binder returned by onBind. onDestroy and onTaskRemoved release
 * subscriptions and notifications only after a successful injection.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.sip.deferred.CasComponentInitializer
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import net.evvotec.sip.data.datasource.rest.apis.cas.CasApi
import net.evvotec.sip.data.datasource.rest.gateways.cas.ICasGateway
import net.evvotec.sip.di.application.user.cas.CasComponent
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.utils.http.DownloadProgressProxy
import net.evvotec.sip.utils.rx.RxServiceBinderProxy
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLoggerWithContext

class CasGatewayService : Service(), ICasGateway {

    @Inject
    lateinit var casApi: CasApi

    @Inject
    lateinit var notificationRepository: INotificationsRepository

    @Inject
    lateinit var downloadProgress: Flowable<DownloadProgressProxy.ProgressUpdate>

    /**
     * Returned from every onBind, so all bound clients share this one service instance.
     */
    private val binder = CasGatewayServiceBinder()

    /**
     * Built on first access in onCreate; a null result means injection cannot happen and the
     * service stops.
     */
    private val casComponentLazy: Lazy<CasComponent?> = lazy { CasComponentInitializer(9)() as CasComponent? }

    private val logger = lazyLoggerWithContext(this, SOFTWARE_LEVEL, FEATURE)

    val log: ILogger get() = logger.value

    /**
     * Guards the teardown paths, because reading the lateinit notificationRepository before
     * injection would throw UninitializedPropertyAccessException.
     */
    private var isInjected = false

    /**
     * Once disposed in teardown, a CompositeDisposable disposes anything added to it afterwards.
     */
    val disposables = CompositeDisposable()

    /**
     * Shared by the started consumers, which increment it from any thread; both counters begin at
     * INITIAL_STATE.
     */
    val uploadsCount = AtomicInteger(INITIAL_STATE)

    val downloadsCount = AtomicInteger(INITIAL_STATE)

    var flowable: Flowable<*>? = null

    override fun upload(
        url: String,
        filePath: String,
        headers: Map<String, String>
    ): Flowable<Double> {
        log.logObjectDebug(log.formatMessage(filePath))
        // Passes 0 as the last argument, whereas download passes 1.
        val onSubscribe = CasTransferOnSubscribe(this, url, filePath, headers, 0)
        // LATEST keeps only the newest progress value when the subscriber falls behind, so
        // progress may be skipped but the newest value is kept.
        return Flowable.create(onSubscribe, BackpressureStrategy.LATEST)
    }

    override fun download(
        downloadUrl: String,
        outputFile: File,
        downloadIdentifier: String
    ): Flowable<Double> {
        log.logObjectDebug("$downloadUrl, $downloadIdentifier, ${log.formatMessage(outputFile.absolutePath)}")
        // Argument order differs from upload: identifier then output file instead of file path
        // then headers.
        val onSubscribe = CasTransferOnSubscribe(this, downloadUrl, downloadIdentifier, outputFile, 1)
        return Flowable.create(onSubscribe, BackpressureStrategy.LATEST)
    }

    /**
     * Synchronized so that concurrent counter changes cannot interleave startForeground and
     * stopForeground calls.
     */
    @Synchronized
    fun updateNotification(uploadsCount: Int, downloadsCount: Int) {
        log.logObjectDebug("[uploadsCount:$uploadsCount, downloadsCount:$downloadsCount]")
        val notification = notificationRepository.buildNotification(
            uploadsCount = uploadsCount,
            downloadsCount = downloadsCount
        )
        // A null notification leaves nothing to show, so the service leaves the foreground state
        // and removes its notification.
        if (notification == null) {
            stopForeground(true)
            return
        }
        // Reusing NOTIFICATION_ID replaces the existing notification instead of stacking a new
        // one, e.g. moving from 1 upload to 2.
        startForeground(NOTIFICATION_ID, notification)
    }

    override fun onBind(intent: Intent): IBinder? {
        log.logMessage("[CasGatewayService.onBind]")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        log.logMessage("[CasGatewayService.onCreate]")
        // On a missing component the service stops and returns early, so isInjected stays false.
        casComponentLazy.value?.injectCasGatewayService(this) ?: run {
            stopSelf()
            return
        }
        isInjected = true
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // The system will not recreate the service after killing it; clients must bind again.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        log.logMessage("[CasGatewayService.onDestroy]")
        // Skipped when injection failed, because disposables are unused then and the repository is
        // uninitialized.
        if (isInjected) {
            disposables.dispose()
            notificationRepository.cancelAllNotifications()
        }
        stopForeground(true)
        isInjected = false
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        log.logMessage("[CasGatewayService.onTaskRemoved]")
        if (isInjected) {
            disposables.dispose()
            notificationRepository.cancelAllNotifications()
        }
        stopForeground(true)
        isInjected = false
        // Unlike onDestroy, removing the task also asks the service to stop itself.
        stopSelf()
    }

    /**
     * Gives in-process clients direct access to the service through RxServiceBinderProxy.
     */
    inner class CasGatewayServiceBinder : Binder(),
        RxServiceBinderProxy.ServiceBinder<ICasGateway> {
        override fun getService(): CasGatewayService {
            return this@CasGatewayService
        }
    }

    companion object {
        private val SOFTWARE_LEVEL = AppSoftwareLevel.Service

        private val FEATURE = AppFeature.User.Messaging

        private const val NOTIFICATION_ID = 8

        const val INITIAL_STATE = 0
    }
}
