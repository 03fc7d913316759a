/*
 * Keeps voicemail settings in two copies: cachedSettings, the last state obtained from the server,
 * and draftSettings, the local edits. Reads of the pin, addresses and greeting flag use the cache,
 * and they fall back to a server fetch when the cache is empty. Setters only change the draft. The
 * save, upload and reset calls send a request, and only after it completes do they bring the cache
 * and draft into line. Network work is subscribed on the io scheduler, while the fromAction and
 * fromCallable steps run on the subscribing thread.
 */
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

@UserScope
class VoicemailSettingsRepository(
    private val api: VoicemailSettingsApi,
    private val mapper: VoicemailSettingsDataMapper
) : IVoicemailSettingsRepository {

    // Settings as last received from the server
    var cachedSettings: VoicemailSettings? = null
    // Local edits that are sent on save
    var draftSettings = VoicemailSettings(
        voicemailPin = "",
        hasCustomGreeting = false,
        isTranscriptionPermitted = false,
        isTranscriptionEnabled = false,
        isNotificationsEnabled = false,
        notificationAddresses = emptyArray(),
        isAttachmentsEnabled = false
    )

    override fun setPin(newPin: String): Completable {
        return Completable.fromAction {
            // Fails with IllegalStateException unless settings were fetched first; otherwise the
            // pin goes only into the draft, and savePin sends it.
            val voicemailSettings = cachedSettings ?: throw IllegalStateException(SETTINGS_NOT_OBTAINED)
            draftSettings.voicemailPin = newPin
        }
    }

    override fun getPin(): Single<String> {
        // onErrorResumeNext catches any error, so a null cache is thrown as one to make the chain
        // fall back to a fetch that also fills the cache and draft.
        return Single.fromCallable<String> { cachedSettings?.voicemailPin ?: throw IllegalStateException(SETTINGS_NOT_OBTAINED) }
            .onErrorResumeNext { requestVoicemailSettings().map { it.voicemailPin } }
    }

    override fun discardChanges(): Completable {
        return Completable.fromAction {
            // With no cache loaded there is nothing to restore, so the draft stays as it is.
            cachedSettings?.let { draftSettings = it.copy() }
        }
    }

    override fun getNotificationAddresses(): Single<Array<String>> {
        // A null cache errors here and triggers a fetch, as in getPin.
        return Single.fromCallable<Array<String>> { cachedSettings?.notificationAddresses ?: throw IllegalStateException(SETTINGS_NOT_OBTAINED) }
            .onErrorResumeNext { requestVoicemailSettings().map { it.notificationAddresses } }
    }

    override fun setTranscriptionEnabled(enabled: Boolean): Completable {
        return Completable.fromAction { draftSettings.isTranscriptionEnabled = enabled }
    }

    override fun setNotificationsEnabled(enabled: Boolean): Completable {
        return Completable.fromAction {
            draftSettings.apply {
                this.isNotificationsEnabled = enabled
                // Enabling copies the cached addresses back, or keeps the draft's addresses if
                // there is no cache; disabling clears the addresses and also turns attachments
                // off.
                if (enabled) {
                    cachedSettings?.let {
                        this.notificationAddresses = it.notificationAddresses
                    }
                } else {
                    this.isAttachmentsEnabled = false
                    this.notificationAddresses = emptyArray()
                }
            }
        }
    }

    override fun setAttachmentsEnabled(enabled: Boolean): Completable {
        return Completable.fromAction { draftSettings.isAttachmentsEnabled = enabled }
    }


    /**
     * A null cache never equals the draft, so before the first fetch this reports true.
     */
    override fun hasUnsavedChanges(): Single<Boolean> {
        // Changed unless the loaded settings equal the edited ones
        return Single.fromCallable { cachedSettings != draftSettings }
    }

    override fun savePin(): Completable {
        // The Pin is built when savePin is called, not on subscription, so draft edits made before
        // subscribing are not sent.
        val pin = Pin(draftSettings.voicemailPin)
        return api.resetPin(pin).doOnComplete {
            val newPin = draftSettings.voicemailPin
            // Once the server accepts, the cache takes the draft pin, so the pin no longer counts
            // as a difference in hasUnsavedChanges.
            cachedSettings?.voicemailPin = newPin
            draftSettings.voicemailPin = newPin
        }.subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun hasCustomGreeting(): Single<Boolean> {
        return Single.fromCallable<Boolean> { cachedSettings?.hasCustomGreeting ?: throw IllegalStateException(SETTINGS_NOT_OBTAINED) }
            .onErrorResumeNext { requestVoicemailSettings().map { it.hasCustomGreeting } }
    }

    override fun downloadGreeting(isCustomGreeting: Boolean): Single<ByteArray> {
        // The response body is read into a byte array on the io scheduler after the request emits.
        return api.downloadGreeting(isCustomGreeting)
            .flatMap { response ->
                Single.fromCallable { response.bytes() }.subscribeOn(Rx3Schedulers.ioScheduler)
            }
            .subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun saveSettings(notificationAddresses: Array<String>?): Completable {
        // Built at call time from the draft, and a null argument falls back to the draft's
        // addresses. The pin and greeting flag are not part of this request.
        val updatedDraft = UpdatableVoicemailSettings(
            draftSettings.isTranscriptionEnabled,
            draftSettings.isNotificationsEnabled,
            notificationAddresses ?: draftSettings.notificationAddresses,
            draftSettings.isAttachmentsEnabled
        )

        return api.updateUserSettingsInfo(updatedDraft)
            .map(mapper::toVoicemailSettings)
            .doOnSuccess {
                cachedSettings = it
                // The draft becomes a copy of the mapped response, so draft edits not in this
                // request, such as an unsaved pin, are replaced too.
                draftSettings = it.copy()
            }
            .ignoreElement()
            .subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun uploadGreeting(greetingFilePath: String): Completable {
        val greetingFile = File(greetingFilePath)
        val requestFile: RequestBody = greetingFile.asRequestBody(AUDIO_MIME_TYPE.toMediaType())
        // The file name serves as both the form field name and the upload file name, and the
        // content is labelled audio/aac.
        val body = MultipartBody.Part.createFormData(
            greetingFile.name,
            greetingFile.name,
            requestFile
        )
        return api.uploadGreeting(body).doOnComplete {
            cachedSettings?.hasCustomGreeting = true
            draftSettings.hasCustomGreeting = true
        }.subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun getDraftPin(): Single<String> {
        return Single.fromCallable { draftSettings.voicemailPin }
    }

    /**
     * With force true, compose swaps the whole chain for a fresh request, and the cache lookup is
     * never subscribed.
     */
    override fun getVoicemailSettings(force: Boolean): Single<VoicemailSettings> {
        // When a cache exists, this returns the draft object itself with its edits, not the cache.
        return Single.fromCallable<VoicemailSettings> { cachedSettings?.let { draftSettings } ?: throw IllegalStateException(SETTINGS_NOT_OBTAINED) }
            .onErrorResumeNext { requestVoicemailSettings() }
            .compose { if (force) requestVoicemailSettings() else it }
    }

    override fun resetGreeting(): Completable {
        return api.resetGreeting().doOnComplete {
            // Both copies lose the custom greeting flag only once the server confirms the reset.
            cachedSettings?.hasCustomGreeting = false
            draftSettings.hasCustomGreeting = false
        }.subscribeOn(Rx3Schedulers.ioScheduler)
    }

    private fun requestVoicemailSettings(): Single<VoicemailSettings> {
        // The only place settings are fetched: every cache-miss fallback and forced reload ends
        // here.
        return api.getUserSettingsInfo()
            .map(mapper::toVoicemailSettings)
            .doOnSuccess {
                cachedSettings = it
                // The draft gets its own copy, so assigning its fields leaves the cache's fields
                // as they were.
                draftSettings = it.copy()
            }
            .subscribeOn(Rx3Schedulers.ioScheduler)
    }

    companion object {
        private const val AUDIO_MIME_TYPE = "audio/aac"
        private const val SETTINGS_NOT_OBTAINED = "Voicemail settings not obtained"
    }
}
