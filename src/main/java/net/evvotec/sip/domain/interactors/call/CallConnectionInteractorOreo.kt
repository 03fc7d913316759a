/*
 * Runs SIP calls through the platform telecom framework as a self-managed phone account, on top of
 * the shared logic in BaseCallConnectionInteractor. Outgoing and incoming call intents are turned
 * into extras bundles by CallsDataMapper and handed to TelecomManager along with this class's
 * phone account handle. Each bundle is also kept in cachedBundle so that parseCallInfo can recover
 * call info when the bundle it is given cannot be mapped. The cache is cleared when a connection
 * is removed or a call state change arrives. Audio state comes from the tracked connections rather
 * than from the audio repository.
 */
package net.evvotec.sip.domain.interactors.call

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import net.serverdata.ringscape.R
import net.evvotec.sip.broadcast.CallStateBroadcastReceiver
import net.evvotec.sip.broadcast.RegistrationBroadcastReceiver
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.analytics.call.CallAudioAnalyticsHelper
import net.evvotec.sip.domain.interactors.softphone.INativeCallsServiceFactory
import net.evvotec.sip.domain.model.call.CallAudioState
import net.evvotec.sip.domain.model.call.CallInfo
import net.evvotec.sip.domain.model.call.ConnectionImplOreo
import net.evvotec.sip.domain.model.call.ICallConnection
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.repository.audio.ICallSoundRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.service.call.CallsConnectionServiceOreo
import net.evvotec.sip.service.call.SoftphoneServiceConnection
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.loggerWithFeature

internal class CallConnectionInteractorOreo(
    context: Context,
    callStateBroadcastReceiver: CallStateBroadcastReceiver,
    registrationBroadcastReceiver: RegistrationBroadcastReceiver,
    globalStorage: IGlobalStorage,
    analyticsHelper: CallAudioAnalyticsHelper,
    registrationToneSwitcher: IRegistrationToneSwitcher,
    softphoneController: ISoftphoneController,
    nativeCallsServiceFactory: INativeCallsServiceFactory,
    callsDataMapper: CallsDataMapper,
    phoneParser: IPhoneParser,
    callSoundRepository: ICallSoundRepository,
    contactRepository: IContactRepository,
    notificationsRepository: INotificationsRepository,
    serviceConnection: SoftphoneServiceConnection,
) : BaseCallConnectionInteractor(
    context,
    callStateBroadcastReceiver,
    registrationBroadcastReceiver,
    globalStorage,
    analyticsHelper,
    registrationToneSwitcher,
    softphoneController,
    nativeCallsServiceFactory,
    callsDataMapper,
    phoneParser,
    callSoundRepository,
    contactRepository,
    notificationsRepository,
    serviceConnection
) {

    /**
     * Extras of the last call handed to TelecomManager. parseCallInfo falls back to it, and it is
     * reset to null after a connection removal or a call state change.
     */
    private var cachedBundle: Bundle? = null
    /**
     * Kept as its own field because the constructor parameter is not a property; it is assigned in
     * the init block below.
     */
    private val notificationsRepository: INotificationsRepository

    /**
     * Handle naming CallsConnectionServiceOreo. The same handle is registered with the telecom
     * service and passed into each call's extras, so those calls are tied to this account.
     */
    private val accountHandle by lazy {
        PhoneAccountHandle(
            ComponentName(context, CallsConnectionServiceOreo::class.java),
            "net.serverdata.ringscape.calls"
        )
    }

    /**
     * Created on first use, and that first use also registers the self-managed phone account. As a
     * result, placeCall and addNewIncomingCall always run after registration.
     */
    private val telecomManager by lazy {
        val manager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        val extras = Bundle().apply {
            // Asks the framework not to write these self-managed calls to the system call log.
            putBoolean(TelecomManager.EXTRA_LOG_SELF_MANAGED_CALLS, false)
        }
        manager.registerPhoneAccount(
            PhoneAccount.Builder(accountHandle, context.getString(R.string.app_name))
                .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
                .setExtras(extras)
                .build()
        )
        manager
    }

    private val logger: ILogger by loggerWithFeature(this, AppSoftwareLevel.Domain, AppFeature.User.Calls)

    init {
        this.notificationsRepository = notificationsRepository
    }

    /**
     * Prefers the requested call's audio state. If that call is unknown or its state is null, it
     * uses the first tracked connection's state, and it returns null when there are no
     * connections.
     */
    override fun getAudioState(preferredCallId: Long): CallAudioState? =
        connections[preferredCallId]?.audioState ?: connections.values.firstOrNull()?.audioState

    override fun createConnection(callInfo: CallInfo) = ConnectionImplOreo(this, callInfo, callsDataMapper)

    override fun parseCallInfo(bundle: Bundle?): CallInfo? {
        // If the bundle cannot be mapped (for example, when it is null), the lookup is retried
        // with the bundle cached when the call was placed or added. That retry can also give null.
        val info = callsDataMapper.callInfoMapper.fromBundle(bundle)
        if (info == null) {
            logger.warn("Call info lost, restoring from cache $cachedBundle", AppFeature.User.Calls)
            return callsDataMapper.callInfoMapper.fromBundle(cachedBundle)
        }
        return info
    }

    /**
     * Incoming calls are always allowed. An outgoing call is allowed only when no tracked
     * connection is in state 1 or 3.
     */
    override fun canStartCall(isIncoming: Boolean) = isIncoming || connections.values.none {
        it.callInfo.state == 1 || it.callInfo.state == 3
    }

    override fun onConnectionRemoved(connection: ICallConnection, connectionClosed: Boolean) {
        super.onConnectionRemoved(connection, connectionClosed)
        // Dropping the cache here stops a later parseCallInfo from reusing a finished call's
        // extras.
        cachedBundle = null
    }

    override fun onCallStateChanged(isConnectionCall: Boolean, uri: Uri?, bundle: Bundle?) {
        super.onCallStateChanged(isConnectionCall, uri, bundle)
        // Call notifications are cleared only for state changes that are not tied to a telecom
        // connection.
        if (!isConnectionCall) {
            notificationsRepository.clearCallNotifications()
        }
        cachedBundle = null
    }

    override fun handleIntent(intent: Intent?) {
        // A self-managed account cannot be used without MANAGE_OWN_CALLS, so the intent is dropped
        // entirely, including the base class handling.
        if (context.checkSelfPermission(Manifest.permission.MANAGE_OWN_CALLS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        super.handleIntent(intent)
        if (intent == null) return
        when (intent.action) {
            "net.evvotec.sip.call.outgoing" -> {
                val destNumber = callsDataMapper.getCallUri(intent)
                val callBundle = callsDataMapper.createCallExtras(false, intent, accountHandle)

                // A second outgoing call is refused while any connection is in state 1 or 3.
                // Failure is reported through notifyCallFailed with arguments 0 and -1, and
                // TelecomManager is never called.
                if (connections.values.any { it.callInfo.state == 1 || it.callInfo.state == 3 }) {
                    notifyCallFailed(0, -1L)
                    return
                }
                // A null bundle means no call is placed and nothing is reported. Otherwise the
                // bundle is cached before placeCall, so parseCallInfo can fall back to it.
                if (callBundle != null) {
                    cachedBundle = callBundle
                    telecomManager.placeCall(destNumber, callBundle)
                }
            }

            "net.evvotec.sip.call.incoming" -> {
                // Incoming calls have no busy check, which matches canStartCall(true). They are
                // cached the same way as outgoing ones.
                val callBundle = callsDataMapper.createCallExtras(true, intent, accountHandle)
                if (callBundle != null) {
                    cachedBundle = callBundle
                    telecomManager.addNewIncomingCall(accountHandle, callBundle)
                }
            }
        }
    }

    companion object
}
