/*
 * Builds the app's call notification from the current call connections: a ringing-call
 * notification when a call is ringing, otherwise one notification listing the active calls.
 * updateNotifications reads one snapshot from the connection repository and maps it to call
 * states. It then reads avatar and audio state for each call from that same snapshot through the
 * companion lookups, while mute state comes from the softphone service. For the ringing case it
 * keeps the last shown data in ringingNotificationData and rebuilds only when something differs;
 * the active-calls case clears that cache and rebuilds on every update. Built notifications are
 * handed to the caller's callback rather than posted here.
 */
package net.evvotec.sip.domain.model.call

import android.graphics.Bitmap
import android.content.Context
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.model.notifications.manager.NotificationsDataMapper
import net.evvotec.sip.di.application.user.calls.CallsScope
import net.evvotec.sip.domain.interactors.call.ICallConnectionInteractor
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.repository.call.ICallConnectionRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.call.SoftphoneServiceConnection

/**
 * Holds state between updates: ringingNotificationData outlives each updateNotifications call, so
 * change detection only works while the same instance is reused.
 */
@CallsScope
class CallNotificationsManager(
    private val appContext: Context,
    private val serviceConnection: SoftphoneServiceConnection,
    private val callConnectionRepository: ICallConnectionRepository,
    private val notificationsRepository: INotificationsRepository,
    private val notificationsDataMapper: NotificationsDataMapper,
    private val dataMapper: CallsDataMapper,
) {

    /**
     * Last ringing-call data handed on for display; all four fields null means no ringing call is
     * cached, so the next ringing call always differs and is rebuilt.
     */
    private val ringingNotificationData = RingingCallNotificationData()

    /**
     * callback may be null: states are still computed and the ringing cache is still cleared or
     * updated, but no notification is built or shown. useHighPriority only affects the ringing
     * notification; showActiveCalls only gates the active-calls one.
     */
    fun updateNotifications(
        callback: ICallConnectionInteractor.Callback?,
        useHighPriority: Boolean,
        showActiveCalls: Boolean
    ) {
        // One snapshot is read here and passed to every lookup below, so states, avatars and audio
        // states all describe the same set of connections.
        val connections = callConnectionRepository.getAll()
        val callsStates = dataMapper.mapConnectionsToStates(connections)
        var ringingCallState: CallState? = null
        val activeCallsStates = ArrayList<CallState>()
        // State 3 is the ringing call; states -1 and 1 are left out of the active calls
        callsStates.forEach {
            // If more than one state is 3, each later one overwrites the earlier, so only the last
            // in mapping order gets a notification.
            if (it.callState == 3) {
                ringingCallState = it
            } else if (it.callState != -1 &&
                it.callState != 1
            ) {
                activeCallsStates.add(it)
            }
        }
        // The ?: run branch runs only when no ringing call was found, since this let block yields
        // Unit rather than null.
        ringingCallState?.let { ringingCallState ->
            val callId = ringingCallState.callId

            val isMuted = serviceConnection.service.isCallMuted(callId)
            val audioState = findAudioStateByCallId(callId, connections)
            val callerAvatar = findCallerAvatar(callId, connections)

            // Besides CallState equality, canShowIncomingCallUi is compared on its own, so a
            // change of that flag forces a rebuild.
            val isStateEqual = ringingNotificationData.callState == ringingCallState &&
                ringingNotificationData.callState?.canShowIncomingCallUi == ringingCallState.canShowIncomingCallUi
            val isAvatarEqual = ringingNotificationData.avatar == callerAvatar
            val isMutedEqual = ringingNotificationData.isMuted == isMuted
            // Null on one side only counts as a change; null on both is equal. Otherwise route,
            // mute flag and Bluetooth devices are compared, the devices by size plus containsAll:
            // [A, B] before and [B, A] now are equal, [A, B] and [A, C] are not.
            val isAudioStateEqual = if (ringingNotificationData.audioState != null || audioState != null) {
                ringingNotificationData.audioState != null && audioState != null &&
                    ringingNotificationData.audioState?.route == audioState.route &&
                    ringingNotificationData.audioState?.isMuted == audioState.isMuted &&
                    ringingNotificationData.audioState?.bluetoothDevices?.size == audioState.bluetoothDevices?.size &&
                    ringingNotificationData.audioState?.bluetoothDevices?.containsAll(audioState.bluetoothDevices.orEmpty()) == true
            } else {
                true
            }

            // Any difference refreshes the cache first, then rebuilds the three pending intents
            // and the notification; with no difference the method does nothing for the ringing
            // call.
            if (!isStateEqual || !isAvatarEqual || !isMutedEqual || !isAudioStateEqual) {
                ringingNotificationData.callState = ringingCallState
                ringingNotificationData.avatar = callerAvatar
                ringingNotificationData.audioState = audioState
                ringingNotificationData.isMuted = isMuted
                if (callback != null) {
                    val launchAppIntent = dataMapper.createIncomingCallIntent(ringingCallState)
                    val launchAppPendingIntent = notificationsDataMapper.createActivityPendingIntent(launchAppIntent)

                    // The answer intent carries all mapped call states plus the audio and mute
                    // values read in this update.
                    val answerIntent = dataMapper.createAnswerCallIntent(
                        callId = callId,
                        sipCallId = ringingCallState.sipCallId,
                        audioState = audioState,
                        allCalls = callsStates,
                        isMuted = isMuted,
                    )
                    val answerPendingIntent = notificationsDataMapper.createActivityPendingIntent(answerIntent)

                    val declineBroadcastIntent = dataMapper.createCallIntent(
                        appContext = appContext,
                        callId = callId,
                        action = "net.evvotec.sip.call.action.decline_ringing_globally"
                    )
                    // Decline goes through a foreground-service pending intent, while the content
                    // and answer intents open an activity.
                    val declinePendingIntent = notificationsDataMapper.createForegroundServicePendingIntent(declineBroadcastIntent)

                    // The first argument picks the high-priority channel.
                    val notification = notificationsRepository.createRingingCallNotification(
                        useHighPriority,
                        RingingCallNotificationState(
                            contactName = ringingCallState.contactName,
                            avatar = callerAvatar,
                            address = ringingCallState.address,
                            formattedPhoneNumber = ringingCallState.lazyPhoneNumber.value,
                            cName = ringingCallState.displayName,
                            isCallerVerified = ringingCallState.isSecure,
                            answerState = ringingCallState.answerState,
                            callForwardDisplayName = ringingCallState.diversionAddress,
                            callForwardReason = ringingCallState.diversionName,
                            canShowIncomingCallUi = ringingCallState.canShowIncomingCallUi,
                            callType = ringingCallState.originType,
                            hgName = ringingCallState.forwardedFrom,
                            hgClientName = ringingCallState.fallbackNumber,
                            contentIntent = launchAppPendingIntent,
                            answerIntent = answerPendingIntent,
                            declineIntent = declinePendingIntent
                        ),
                    )
                    callback.showForegroundNotification(notification)
                }
            }
        } ?: run {
            // Clearing the cache here means a call that starts ringing later never matches stale
            // data and is always rebuilt.
            ringingNotificationData.callState = null
            ringingNotificationData.avatar = null
            ringingNotificationData.audioState = null
            ringingNotificationData.isMuted = null

            // Unlike the ringing path, this path has no change check: every update with
            // showActiveCalls and a callback builds and shows a fresh notification, even for an
            // empty list.
            if (showActiveCalls) {
                if (callback != null) {
                    val activeCallsNotificationData = ArrayList<ActiveCallNotificationState>(activeCallsStates.size)
                    activeCallsStates.forEach { callState ->
                        val callId = callState.callId

                        // Each active call gets its own mute, audio and avatar lookups and its own
                        // content, hold, unhold and decline pending intents.
                        val isMuted = serviceConnection.service.isCallMuted(callId)
                        val audioState = findAudioStateByCallId(callId, connections)

                        // Here the full connection collection is passed rather than the mapped
                        // states, and focusedCall is fixed at 0.
                        val launchAppIntent = dataMapper.createActiveCallIntent(
                            activeCallId = callId,
                            focusedCall = 0,
                            audioState = audioState,
                            allCalls = connections,
                            isMuted = isMuted,
                        )
                        val launchAppPendingIntent = notificationsDataMapper.createActivityPendingIntent(launchAppIntent)

                        val holdCallAction = "net.evvotec.sip.call.action.hold"
                        val holdCallIntent = dataMapper.createCallIntent(
                            appContext = appContext,
                            callId = callId,
                            action = holdCallAction,
                        )
                        val holdCallPendingIntent = notificationsDataMapper.createForegroundServicePendingIntent(holdCallIntent)

                        val unholdCallAction = "net.evvotec.sip.call.action.unhold"
                        val unholdCallIntent = dataMapper.createCallIntent(
                            appContext = appContext,
                            callId = callId,
                            action = unholdCallAction,
                        )
                        val unholdCallPendingIntent = notificationsDataMapper.createForegroundServicePendingIntent(unholdCallIntent)

                        val declineCallAction = "net.evvotec.sip.call.action.decline_globally"
                        val declineCallIntent = dataMapper.createCallIntent(
                            appContext = appContext,
                            callId = callId,
                            action = declineCallAction,
                        )
                        val declineCallPendingIntent = notificationsDataMapper.createForegroundServicePendingIntent(declineCallIntent)

                        val callerAvatar = findCallerAvatar(callId, connections)

                        activeCallsNotificationData.add(
                            ActiveCallNotificationState(
                                callId = callId,
                                contactName = callState.contactName,
                                avatar = callerAvatar,
                                address = callState.address,
                                formattedPhoneNumber = callState.lazyPhoneNumber.value,
                                cName = callState.displayName,
                                state = callState.callState,
                                isCallInConference = callState.isCallInConference,
                                isPrimaryInCallConference = callState.isEncrypted,
                                contentIntent = launchAppPendingIntent,
                                holdIntent = holdCallPendingIntent,
                                unholdIntent = unholdCallPendingIntent,
                                declineIntent = declineCallPendingIntent
                            )
                        )
                    }
                    // The bubble flag is read from global call storage at build time, so a change
                    // there shows up only on the next update.
                    val notification = notificationsRepository.createForegroundNotification(
                        isBubbleExpanded = CallScapeApp.currentCallStorage.isBubbleExpanded(),
                        states = activeCallsNotificationData
                    )
                    callback.showForegroundNotification(notification)
                }
            }
        }
    }

    /**
     * Stateless helpers; both search the connections passed in, not the repository, so they see
     * the caller's snapshot.
     */
    private companion object {

        /**
         * Returns the avatar of the first connection whose call id matches; null when no
         * connection matches or it has no avatar.
         */
        private fun findCallerAvatar(callId: Int, allConnections: Collection<ICallConnection>): Bitmap? {
            val callerInfo = allConnections.firstOrNull { it.callInfo.id == callId }?.callInfo
            return callerInfo?.avatar
        }

        /**
         * Same search as findCallerAvatar; null when no connection matches or its audio state
         * isn't known yet.
         */
        private fun findAudioStateByCallId(callId: Int, allConnections: Collection<ICallConnection>): CallAudioState? {
            return allConnections.firstOrNull { it.callInfo.id == callId }?.currentAudioState
        }
    }
}
