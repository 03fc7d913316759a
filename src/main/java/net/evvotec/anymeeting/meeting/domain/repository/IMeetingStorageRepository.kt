/*
 * Declares storage for meeting settings, recordings, video filters, the mute prompt flag, recent
 * shortcuts and call reports. Absent values come back as null through the nullable properties and
 * getters. uploadFile is the only suspend member, so it alone needs a coroutine; it accepts a null
 * Uri and may return null. loadSettings and getStoredVideoFilter return non-null values, so an
 * implementation must supply one even when nothing is stored.
 */
package net.evvotec.anymeeting.meeting.domain.repository

import android.content.Context
import android.net.Uri
import net.evvotec.anymeeting.common.data.model.CallRatingData
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.meeting.domain.model.settings.MeetingSettings
import java.io.File

interface IMeetingStorageRepository {
    val isAutoSaveEnabled: Boolean
    val retryCount: Int
    val storagePath: String?
    fun isSyncPending(): Boolean
    suspend fun uploadFile(uri: Uri?): String?
    fun setQuality(value: Int)
    fun saveRecording(filename: String?, url: String?, folder: String?)
    fun saveVideoFilter(filter: VideoFilter)
    fun getRecordingUrl(): String?
    fun getFileName(): String?
    fun setPlayMutePromptEnabled(enabled: Boolean)
    fun exportCallReport(
        context: Context,
        file: File?,
        callRating: CallRatingData?,
        securitySettings: MeetingSecuritySettings?
    )
    fun loadSettings(): MeetingSettings
    fun clearCache()
    fun saveRecentShortcut(shortcut: String)
    fun isPlayMutePromptEnabled(): Boolean
    fun getStoredVideoFilter(): VideoFilter
}
