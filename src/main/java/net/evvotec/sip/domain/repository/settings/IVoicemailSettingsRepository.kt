package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.voicemail.VoicemailSettings

interface IVoicemailSettingsRepository {

    fun hasCustomGreeting(): Single<Boolean>
    /**
     * A SingleFromCallable reads the draft pin at subscription time, not when this method is
     * called.
     */
    fun getDraftPin(): Single<String>
    fun getPin(): Single<String>
    fun hasUnsavedChanges(): Single<Boolean>
    fun getNotificationAddresses(): Single<Array<String>>
    fun savePin(): Completable
    fun getVoicemailSettings(force: Boolean): Single<VoicemailSettings>
    fun setNotificationsEnabled(enabled: Boolean): Completable
    fun setAttachmentsEnabled(enabled: Boolean): Completable
    fun setPin(newPin: String): Completable
    fun uploadGreeting(greetingFilePath: String): Completable
    fun setTranscriptionEnabled(enabled: Boolean): Completable
    /**
     * Emits no state value; it only completes or fails, and runs its action on each subscription.
     */
    fun discardChanges(): Completable
    fun downloadGreeting(isCustomGreeting: Boolean): Single<ByteArray>
    fun resetGreeting(): Completable
    /**
     * Takes the notification addresses (null keeps the draft's); the whole save succeeds or fails
     * as a single Completable.
     */
    fun saveSettings(notificationAddresses: Array<String>?): Completable
}
