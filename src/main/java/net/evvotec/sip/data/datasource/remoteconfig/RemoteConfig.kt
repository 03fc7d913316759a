/*
 * Serves the remote config contract from Firebase Remote Config: each property reads the active
 * value for its key on every access, and string or raw values go through
 * FirebaseRemoteConfigMapper. The two fetch methods log the current state, start an asynchronous
 * fetch plus activation, and hand completion to RemoteConfigFetchListener with this instance.
 * Change notifications travel through configChangeProcessor, which the class exposes but never
 * emits on itself.
 */
package net.evvotec.sip.data.datasource.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daldevo.usip.sdk.utils.log.ULogLevel
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFilter
import io.reactivex.rxjava3.internal.operators.flowable.FlowableOnBackpressureLatest
import io.reactivex.rxjava3.processors.PublishProcessor
import net.evvotec.sip.data.datasource.remoteconfig.mapper.FirebaseRemoteConfigMapper
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class RemoteConfig(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val mapper: FirebaseRemoteConfigMapper
) : IRemoteConfig {

    val logger by lazyLogger(AppSoftwareLevel.DataSource.FirebaseRemoteConfig, AppFeature.Common)

    /**
     * Public JvmField so code outside the class can push change signals; as a PublishProcessor it
     * gives subscribers only what is emitted after they subscribe.
     */
    @JvmField
    val configChangeProcessor = PublishProcessor.create<Boolean>()

    fun logConfigState(header: String) {
        val all = firebaseRemoteConfig.all

        // Names are padded to the longest key so the values line up
        val length = all.keys.maxByOrNull { it.length }?.length

        logger.logObjectDebug(buildString {
            append(header + "\n")

            for ((name, value) in all) {
                // length is null when no keys exist, so padding falls back to 0; with keys a and
                // abc, a prints as [a  ].
                val paddedName = name.padEnd(length ?: 0, ' ')
                val string = value.asString()

                append("[$paddedName] = $string\n")
            }
        }, null)
    }

    /**
     * Inverted: the key stores whether starting a meeting by deeplink is allowed, so true in
     * Firebase yields false here.
     */
    override val isMeetingDeeplinkDisabled: Boolean
        get() = !firebaseRemoteConfig.getBoolean("startMeetingWithDeeplink")


    override val isHuntGroupPresenceEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("feature_enable_hunt_group_presence")

    override val isUserCallQualityEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("feature_user_call_quality")

    override val isCallReportIssueEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("feature_call_report_issue")

    override val isJapaneseSortingEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("feature_enable_japanese_sorting")

    override val isFeedbackPromptEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("feature_feedback_prompt")

    override val isPauseSeekToVoicemailEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("feature_pause_seek_to_voicemail")

    override val isSilentModeScheduleEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("feature_silent_mode_schedule")

    override fun forceFetchRemoteConfigValues() {
        logger.logMessage("RemoteConfig.forceFetchRemoteConfigValues")
        logConfigState("Start remote config force fetching. Current config state:")
        // A zero minimum interval fetches from the server even when cached values are fresh;
        // activate runs only after a successful fetch, and the listener sees the combined task.
        firebaseRemoteConfig.fetch(0)
            .onSuccessTask { firebaseRemoteConfig.activate() }
            .addOnCompleteListener(RemoteConfigFetchListener(this))
    }

    override fun fetchRemoteConfigValues() {
        logger.logMessage("[RemoteConfig.fetchRemoteConfigValues]")
        logConfigState("Start remote config fetching. Current config state:")
        // Unlike the forced variant this honors the configured minimum fetch interval, so it may
        // reuse cached values.
        val fetchRequest = firebaseRemoteConfig.fetchAndActivate()
        fetchRequest.addOnCompleteListener(RemoteConfigFetchListener(this))
    }

    /**
     * Each access builds a new Flowable over the shared processor; the filter drops false so only
     * true reaches subscribers, and a slow subscriber gets just the newest signal.
     */
    override val configChangeFlowable: FlowableOnBackpressureLatest<Boolean>
        get() = FlowableOnBackpressureLatest(
            FlowableFilter(configChangeProcessor, Predicate<Boolean> { it }), null
        )

    override val isUserCallQualityBeepHapticEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("feature_user_call_quality_beep_haptic")

    override val isUseStartForegroundService: Boolean
        get() = firebaseRemoteConfig.getBoolean("feature_use_start_foreground_service")

    /**
     * toInt keeps the low 32 bits, so a stored value beyond the Int range wraps instead of
     * failing.
     */
    override val callRatingDialogPeriodHrs: Int
        get() = firebaseRemoteConfig.getLong("call_rating_dialog_period_hrs").toInt()

    override val recentActivitiesLimit: Int
        get() = firebaseRemoteConfig.getLong("recent_activities_limit").toInt()

    override val isNat64ExtraLogsEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("feature_nat64_extra_logs")

    override val logsStorageType: RemoteConfigLogsStorageType
        get() {
            val logsStorageProvider = firebaseRemoteConfig.getString("logs_storage_provider")
            return mapper.parseLogsStorageType(logsStorageProvider)
        }

    override val pjsipMinLogLevel: ULogLevel?
        get() {
            val firebaseRemoteConfigValue = firebaseRemoteConfig.getValue("pjsip_min_log_level")
            // Passes the raw value object rather than a string, leaving type handling to the
            // mapper.
            return mapper.parseLogLevel(firebaseRemoteConfigValue)
        }

    override val opusProfile: RemoteConfigOpusProfile?
        get() {
            val opusProfileParams = firebaseRemoteConfig.getString("opus_profile")
            return mapper.parseOpusProfile(opusProfileParams)
        }

    override val xmppConnectionType: RemoteConfigXmppConnectionType
        get() {
            val value = firebaseRemoteConfig.getString("feature_xmpp_connection")
            return mapper.parseXmppConnectionType(value)
        }

    override val sipRegFlow: RemoteConfigSipRegFlow
        get() {
            val value = firebaseRemoteConfig.getString("feature_sip_reg_flow")
            return mapper.parseSipRegFlow(value)
        }

    override val isNackEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("is_nack_enabled")

    override val isChatSmartRepliesEnabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("feature_chat_smart_replies_enabled")

    override val chatSmartRepliesMessagesLoadCount: Int
        get() = firebaseRemoteConfig.getLong("feature_chat_smart_replies_messages_load_count").toInt()
}
