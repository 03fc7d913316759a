/*
 * Read-only view of remotely configured feature flags and tuning values, a stream of config-change
 * signals, and two ways to trigger fetching new values.
 */
package net.evvotec.sip.data.datasource.remoteconfig

import com.daldevo.usip.sdk.utils.log.ULogLevel
import io.reactivex.rxjava3.internal.operators.flowable.FlowableOnBackpressureLatest

interface IRemoteConfig {

    val isMeetingDeeplinkDisabled: Boolean

    val isHuntGroupPresenceEnabled: Boolean

    val isUserCallQualityEnabled: Boolean

    val isUserCallQualityBeepHapticEnabled: Boolean

    val isCallReportIssueEnabled: Boolean

    val isJapaneseSortingEnabled: Boolean

    val isFeedbackPromptEnabled: Boolean

    val isPauseSeekToVoicemailEnabled: Boolean

    val isSilentModeScheduleEnabled: Boolean

    /**
     * Stream that signals when the configuration changes; subscribers keep only the latest signal
     * if they fall behind.
     */
    val configChangeFlowable: FlowableOnBackpressureLatest<Boolean>

    val isUseStartForegroundService: Boolean

    val callRatingDialogPeriodHrs: Int

    val recentActivitiesLimit: Int

    val isNat64ExtraLogsEnabled: Boolean

    val logsStorageType: RemoteConfigLogsStorageType

    /**
     * Nullable, unlike most other values, so callers must handle a missing level.
     */
    val pjsipMinLogLevel: ULogLevel?

    val opusProfile: RemoteConfigOpusProfile?

    val xmppConnectionType: RemoteConfigXmppConnectionType

    val sipRegFlow: RemoteConfigSipRegFlow

    val isNackEnabled: Boolean

    val isChatSmartRepliesEnabled: Boolean

    val chatSmartRepliesMessagesLoadCount: Int

    fun forceFetchRemoteConfigValues()
    fun fetchRemoteConfigValues()
}
