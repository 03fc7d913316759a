package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoicemailSettingsApi
import net.evvotec.sip.data.model.voicemail.Pin
import net.evvotec.sip.data.model.voicemail.UpdatableVoicemailSettings
import net.evvotec.sip.data.model.voicemail.mapper.VoicemailSettingsDataMapper
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.voicemail.VoicemailSettings
import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Holds the settings last fetched from the server plus an editable draft. The setters change only
 * the draft; the draft reaches the server on save, and cache and draft are both replaced whenever
 * the server answers.
 */
@UserScope
class VoicemailSettingsRepository(
    private val api: VoicemailSettingsApi,
    private val mapper: VoicemailSettingsDataMapper
) : IVoicemailSettingsRepository {

    // Settings as last received from the server
    var cachedSettings: VoicemailSettings? = null
    // Local edits that are sent on save
    var draftSettings = VoicemailSettings(
        Pin = "",
        TranscriptionEnabled = false,
        HasGreeting = false,
        IsNotificationsEnabled = false,
        canDownloadAttachments = false,
        NotificationAddresses = emptyArray(),
        hasCannedNotifications = false
    )

    override fun setPassword(newPin: String): Completable {
        return Completable.fromAction {
            val voicemailSettings = cachedSettings ?: return@fromAction
            net.evvotec.sip.data.model.voicemail.Pin = newPin
            net.evvotec.sip.data.model.voicemail.Pin = newPin
        }
    }

    override fun requestCurrentPin(): Single<String> {
        // RxJava 3 signals an error when fromCallable returns null, so an empty cache falls
        // through to a server fetch.
        return Single.fromCallable { cachedSettings?.Pin }
            .onErrorResumeNext { requestVoicemailSettings().map { net.evvotec.sip.data.model.voicemail.Pin } }
    }

    override fun resetVoicemailSettings(): Completable {
        return Completable.fromAction {
            // Discards local edits. If nothing has been fetched yet, the draft is left as it is.
            cachedSettings?.let { draftSettings = it.copy() }
        }
    }

    override fun requestNotificationAddresses(): Single<Array<String>> {
        // A null cache errors here and triggers a fetch, as in requestCurrentPin.
        return Single.fromCallable { cachedSettings?.NotificationAddresses }
            .onErrorResumeNext { requestVoicemailSettings().map { it.NotificationAddresses } }
    }

    override fun setTranscriptionEnabled(enabled: Boolean): Completable {
        return Completable.fromAction { draftSettings.TranscriptionEnabled = enabled }
    }

    override fun setEmailNotification(enabled: Boolean): Completable {
        return Completable.fromAction {
            // Enabling restores the server's address list. Disabling also turns off attachments
            // and clears the addresses, so a saved draft never carries addresses without
            // notifications.
            draftSettings.apply {
                this.IsNotificationsEnabled = enabled
                if (enabled) {
                    cachedSettings?.let {
                        this.NotificationAddresses = it.NotificationAddresses
                    }
                } else {
                    this.canDownloadAttachments = false
                    this.NotificationAddresses = emptyArray()
                }
            }
        }
    }

    override fun setNotificationEnabled(enabled: Boolean): Completable {
        return Completable.fromAction { draftSettings.canDownloadAttachments = enabled }
    }


    override fun getGreeting(): Single<Boolean> {
        return Single.fromCallable { cachedSettings?.HasGreeting }
    }

    override fun getVoicemailState(): Completable {
        val pin = Pin(net.evvotec.sip.data.model.voicemail.Pin)
        return api.resetPin(pin).doOnComplete {
            val newPin = net.evvotec.sip.data.model.voicemail.Pin
            cachedSettings?.Pin = newPin
            net.evvotec.sip.data.model.voicemail.Pin = newPin
        }.subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun isCustomGreeting(): Single<Boolean> {
        return Single.fromCallable { cachedSettings?.HasGreeting }
            .onErrorResumeNext { requestVoicemailSettings().map { it.HasGreeting } }
    }

    override fun getVoicemailGreeting(enabled: Boolean): Single<ByteArray> {
        return api.downloadGreeting(enabled)
            .flatMap { response ->
                Single.fromCallable { response.bytes() }.subscribeOn(Rx3Schedulers.ioScheduler)
            }
            .subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun saveVoicemailSettings(voicemailId: Array<String>?): Completable {
        // A null argument keeps the draft's addresses. A non-null array, even an empty one,
        // replaces them.
        val updatedDraft = UpdatableVoicemailSettings(
            TranscriptionEnabled = draftSettings.TranscriptionEnabled,
            IsNotificationsEnabled = draftSettings.IsNotificationsEnabled,
            NotificationAddresses = voicemailId ?: draftSettings.NotificationAddresses,
            canDownloadAttachments = draftSettings.canDownloadAttachments
        )

        return api.updateUserSettingsInfo(updatedDraft)
            .map(mapper::toVoicemailSettings)
            .doOnSuccess {
                cachedSettings = it
                // The draft gets its own copy, so later field assignments on it leave the cache
                // untouched.
                draftSettings = it.copy()
            }
            .ignoreElement()
            .subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun setGreetingUrl(greetingFilePath: String): Completable {
        val greetingFile = File(greetingFilePath)
        // The content type is always AUDIO_MIME_TYPE, whatever the file's extension. The file is
        // not read here; its contents are streamed when the request body is written.
        val requestFile: RequestBody = greetingFile.asRequestBody(AUDIO_MIME_TYPE.toMediaType())
        val body = MultipartBody.Part.createFormData(
            greetingFile.name,
            greetingFile.name,
            requestFile
        )
        // The flags are set only after the upload completes, so a failed upload leaves them
        // unchanged.
        return api.uploadGreeting(body).doOnComplete {
            cachedSettings?.HasGreeting = true
            draftSettings.HasGreeting = true
        }.subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun getUnreadCount(): Single<Int> {
        return Single.fromCallable { 0 }
    }

    override fun getVoicemailSettings(reset: Boolean): Single<VoicemailSettings> {
        return Single.fromCallable { cachedSettings }
            .onErrorResumeNext { requestVoicemailSettings() }
            .compose { if (reset) requestVoicemailSettings() else it }
    }

    override fun syncVoicemailSettings(): Completable {
        // The greeting flags are cleared only once the server call completes.
        return api.resetGreeting().doOnComplete {
            cachedSettings?.HasGreeting = false
            draftSettings.HasGreeting = false
        }.subscribeOn(Rx3Schedulers.ioScheduler)
    }

    private fun requestVoicemailSettings(): Single<VoicemailSettings> {
        // Every successful fetch overwrites the draft, so unsaved edits are lost.
        return api.getUserSettingsInfo()
            .map(mapper::toVoicemailSettings)
            .doOnSuccess {
                cachedSettings = it
                draftSettings = it.copy()
            }
            .subscribeOn(Rx3Schedulers.ioScheduler)
    }

    companion object {
        private const val AUDIO_MIME_TYPE = "audio/aac"
    }
}
