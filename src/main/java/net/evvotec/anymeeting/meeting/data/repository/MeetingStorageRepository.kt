/*
 * Persists meeting-related preferences across user, app and debug PrefsStorage instances, stores a
 * custom background image, and assembles call reports for upload. Several keys are shared between
 * methods. The play-prompt key is used by isPlayMutePromptEnabled, loadSettings and
 * setPlayMutePromptEnabled. The mic gain key is used by setQuality, retryCount and loadSettings,
 * and DRIVING_MODE_VIEWED by isAutoSaveEnabled and clearCache. exportCallReport takes defaults
 * from loadSettings and from values written by saveRecording. The background image is kept under
 * one fixed name in the app's private files directory; uploadFile writes it and storagePath checks
 * for it.
 */
package net.evvotec.anymeeting.meeting.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.squareup.picasso.Picasso
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.common.data.cache.IDeviceIdStorage
import net.evvotec.anymeeting.common.data.cache.PrefsStorage
import net.evvotec.anymeeting.common.data.model.CallRatingData
import net.evvotec.anymeeting.extensions.ui.readExifRotation
import net.evvotec.anymeeting.janus.data.model.settings.FilterType
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig
import net.evvotec.anymeeting.meeting.domain.model.settings.MeetingSettings
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingStorageRepository
import net.evvotec.logger.util.LogsUploadWorker

internal class MeetingStorageRepository(
    private val appContext: Context,
    private val deviceStorage: IDeviceIdStorage,
    private val userPrefs: PrefsStorage,
    private val appPrefs: PrefsStorage,
    private val debugPrefs: PrefsStorage,
) : IMeetingStorageRepository {
    // Keeps the most recent shortcuts, newest first, separated by '|'
    override fun saveRecentShortcut(shortcut: String) {
        // A missing key means there is no history yet, so the shortcut is stored alone without a
        // separator.
        val storedShortcutsString = userPrefs.getString(LAST_SHORTCUTS, null)
        if (storedShortcutsString == null) {
            userPrefs.storeString(LAST_SHORTCUTS, shortcut)
        } else {
            // An existing entry equal to the shortcut is moved to the front.
            val shortcutsList = storedShortcutsString.split('|').toMutableList()
            // For example, stored "a|b|c" with shortcut "b" gives [a, c], then [b, a, c], which is
            // saved as "b|a|c". remove drops only the first match.
            shortcutsList.remove(shortcut)
            shortcutsList.add(0, shortcut)
            // take(50) caps the history at 50 entries and discards the oldest ones from the end.
            userPrefs.storeString(
                LAST_SHORTCUTS,
                shortcutsList.take(50).joinToString("|")
            )
        }
    }

    override fun exportCallReport(
        context: Context,
        logsPath: File?,
        callRatingData: CallRatingData?,
        meetingSecuritySettings: MeetingSecuritySettings?,
    ) {
        // If the remote flag is off or there is no logs path, nothing is enqueued and the call
        // returns silently.
        if (RemoteConfig.getBoolean("uploadFireStoreLogs") && logsPath != null) {
            val settings = loadSettings()
            // Without rating data, email and name fall back to what saveRecording last stored
            // under LAST_EMAIL and LAST_NAME, and they may still be null.
            val email = callRatingData?.email ?: getRecordingUrl()
            val name = callRatingData?.name ?: getFileName()
            val meetingCode = callRatingData?.meetingCode
            val attendantId = callRatingData?.attendantId
            val attendantLoginId = callRatingData?.attendantLoginId
            val enableDCSPEnabled = settings.enableDSCP
            val iceTransportsRelay = settings.iceTransportsRelay
            val cellularQuality = settings.videoQualityCellular.name.lowercase()
            val wiFiQuality = settings.videoQualityWifi.name.lowercase()
            val canMuteOthers = meetingSecuritySettings?.canMuteOthers
            val autoLockMeeting = meetingSecuritySettings?.autoLockMeeting
            val canUnmuteAudio = meetingSecuritySettings?.canUnmuteAudio
            val canShareScreenOrVideo = meetingSecuritySettings?.canShareScreenOrVideo
            val canUnmuteWebcam = meetingSecuritySettings?.canUnmuteWebcam
            val isHost = callRatingData?.isHost ?: false
            val applicationName = context.getString(context.applicationInfo.labelRes)
            LogsUploadWorker.enqueueRequest(
                appContext = context,
                file = logsPath,
                email = email,
                name = name,
                code = meetingCode,
                attendeeId = attendantId,
                attendeeLoginId = attendantLoginId,
                enableDscp = enableDCSPEnabled,
                iceTransportsRelay = iceTransportsRelay,
                qualityCellular = cellularQuality,
                qualityWifi = wiFiQuality,
                canMuteOthers = canMuteOthers,
                autoLockMeeting = autoLockMeeting,
                canUnmuteAudio = canUnmuteAudio,
                canShareScreenOrVideo = canShareScreenOrVideo,
                canUnmuteWebcam = canUnmuteWebcam,
                isHost = isHost,
                appName = applicationName,
                configurationString = EnvConfig.environmentName,
                appVersion = "1.276.6",
                deviceId = deviceStorage.deviceId
            )
        }
    }

    /**
     * Defaults to true unless the default locale is Japan. This reads the same key and default as
     * playPrompt, and setPlayMutePromptEnabled writes it.
     */
    override fun isPlayMutePromptEnabled() =
        userPrefs.getBoolean(PLAY_PROMPT_KEY, Locale.getDefault() != Locale.JAPAN)

    /**
     * Starts from the stored JSON blob, or a default MeetingSettings if there is none. It then
     * overwrites the listed fields from their individual keys on every load, so those keys take
     * precedence over whatever the blob holds.
     */
    override fun loadSettings(): MeetingSettings =
        (userPrefs.getJsonData(MEETING_SETTINGS_KEY, MeetingSettings::class.java) ?: MeetingSettings()).apply {
            // The DSCP default comes from remote config, so a user who never set the key follows
            // that flag.
            enableDSCP = userPrefs.getBoolean(DSCP_KEY, RemoteConfig.getBoolean("enableDSCP"))
            enableHardwareAEC = userPrefs.getBoolean(HARDWARE_AEC_KEY, true)
            iceTransportsRelay = userPrefs.getBoolean(ICE_TRANSPORTS_KEY, false)
            useHWCodecs = debugPrefs.getBoolean(USE_HW_CODEC_KEY, true)
            // Qualities are stored as strings holding an ordinal, so "1" selects
            // VideoQuality.values()[1]. A missing or non-numeric value becomes -1, and that or any
            // out-of-range index falls back to DEFAULT.
            videoQualityWifi = VideoQuality.values()
                .getOrElse(userPrefs.getString(R.string.user_preference_video_quality_wifi, null)?.toIntOrNull() ?: -1) { VideoQuality.DEFAULT }
            videoQualityCellular = VideoQuality.values()
                .getOrElse(userPrefs.getString(R.string.user_preference_video_quality_cellular, null)?.toIntOrNull() ?: -1) { VideoQuality.DEFAULT }
            micVolume = userPrefs.getInt(MIC_GAIN_KEY, RemoteConfig.getIntConfig("defaultMicVolume", 0))
            videoFilter = VideoFilter(
                FilterType.values()[userPrefs.getInt(VIDEO_FILTER_TYPE, 0)],
                userPrefs.getString(VIDEO_FILTER_RESOURCE)
            )
            playPrompt = userPrefs.getBoolean(PLAY_PROMPT_KEY, Locale.getDefault() != Locale.JAPAN)
            useConnectionService = userPrefs.getBoolean(USE_CONNECTION_SERVICE_KEY, true)
        }

    /**
     * Stores the value under the mic gain key, which loadSettings reads into micVolume and
     * retryCount returns.
     */
    override fun setQuality(settings: Int) {
        userPrefs.storeInt(MIC_GAIN_KEY, settings)
    }

    override fun saveVideoFilter(videoFilter: VideoFilter) {
        userPrefs.storeInt(VIDEO_FILTER_TYPE, videoFilter.type.ordinal)
        userPrefs.storeString(VIDEO_FILTER_RESOURCE, videoFilter.resource)
    }

    /**
     * Reads the flag that clearCache sets to true; it stays false until then.
     */
    override val isAutoSaveEnabled: Boolean
        get() = appPrefs.getBoolean(DRIVING_MODE_VIEWED, false)

    /**
     * If the type key is missing it reads as 0, and an ordinal outside FilterType's range falls
     * back to NONE.
     */
    override fun getStoredVideoFilter() = VideoFilter(
        FilterType.values().getOrNull(
            userPrefs.getInt(VIDEO_FILTER_TYPE,
                0
            )) ?: FilterType.NONE,
        userPrefs.getString(VIDEO_FILTER_RESOURCE, null)
    )

    override val retryCount: Int
        get() = userPrefs.getInt(MIC_GAIN_KEY, RemoteConfig.getIntConfig("defaultMicVolume", 0))

    override val storagePath: String?
        get() {
            // Returns the name relative to filesDir rather than a full path, and only when a
            // regular file with that name exists.
            val file = File(appContext.filesDir, BG_FILE_NO)
            return if (file.exists() && file.isFile) BG_FILE_NO else null
        }

    override fun isSyncPending(): Boolean =
        debugPrefs.getBoolean(DEBUG_MODE, false)

    @Suppress("DEPRECATION")
    override suspend fun uploadFile(fileUri: Uri?): String? =
        withContext(Dispatchers.IO) {
            when (fileUri) {
                null -> {
                    // A null URI deletes the stored background and reports that there is no image.
                    appContext.deleteFile(BG_FILE_NO)
                    null
                }
                else -> {
                    val stored = runCatching {
                        // Scales the image to 1024 pixels wide with its aspect ratio kept, only if
                        // it is wider than that. It is then rotated by its EXIF orientation.
                        val bitmap = Picasso.get()
                            .load(fileUri)
                            .resize(1024, 0)
                            .onlyScaleDown()
                            .rotate(readExifRotation(appContext, fileUri))
                            .get()

                        // The old file is deleted only after the new bitmap has loaded, so a
                        // failed load leaves the previous background in place.
                        appContext.deleteFile(BG_FILE_NO)
                        appContext.openFileOutput(BG_FILE_NO, Context.MODE_PRIVATE).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        }
                        // A failure while recycling is ignored, so it cannot turn a successful
                        // write into a null result.
                        runCatching {
                            bitmap.recycle()
                        }
                        true
                    }.getOrNull()
                    // Any exception during loading or writing makes stored null, and the method
                    // then returns null instead of throwing.
                    if (stored == true) BG_FILE_NO else null
                }
            }
        }

    override fun clearCache() {
        appPrefs.storeBoolean(DRIVING_MODE_VIEWED, true)
    }

    /**
     * The email is stored under LAST_NAME in the user preferences and the filename under
     * LAST_EMAIL in the app preferences. getFileName and getRecordingUrl read them back in that
     * pairing.
     */
    override fun saveRecording(meetingCode: String?, email: String?, filename: String?) {
        appPrefs.storeString(MEETING_CODE, meetingCode)
        userPrefs.storeString(FILENAME, email)
        appPrefs.storeString(RECORD_URL, filename)
    }

    override fun getRecordingUrl(): String? =
        appPrefs.getString(RECORD_URL, null)
    override fun getFileName(): String? =
        userPrefs.getString(FILENAME, null)

    /**
     * Writes the key that isPlayMutePromptEnabled and playPrompt read.
     */
    override fun setPlayMutePromptEnabled(enabled: Boolean) =
        userPrefs.storeBoolean(PLAY_PROMPT_KEY, enabled)

    companion object {
        private const val PLAY_PROMPT_KEY = "PLAY_MUTE_AUDIO_PROMPT"
        private const val MIC_GAIN_KEY = "MIC_VOLUME"
        private const val VIDEO_FILTER_TYPE = "VIDEO_FILTER_TYPE"
        private const val VIDEO_FILTER_RESOURCE = "VIDEO_FILTER_RESOURCE"
        private const val DRIVING_MODE_VIEWED = "DRIVING_MODE_VIEWED"
        private const val MEETING_CODE = "LAST_MEETING_CODE"
        private const val FILENAME = "LAST_NAME"
        private const val RECORD_URL = "LAST_EMAIL"
        private const val ICE_TRANSPORTS_KEY = "ICE_TRANSPORTS"
        private const val DSCP_KEY = "DSCP"
        private const val HARDWARE_AEC_KEY = "HARDWARE_AEC_ENABLED"
        private const val MEETING_SETTINGS_KEY = "MEETING_SETTINGS"
        private const val USE_HW_CODEC_KEY = "USE_HW_CODEC"
        private const val USE_CONNECTION_SERVICE_KEY = "USE_CONNECTION_SERVICE"
        private const val DEBUG_MODE = "DEBUG_MODE"
        // Unlike the other keys this one is public, so code outside this class can refer to the
        // shortcut history key.
        const val LAST_SHORTCUTS = "LAST_SHORTCUTS"
        private const val BG_FILE_NO = "custom_bg.png"
    }
}
