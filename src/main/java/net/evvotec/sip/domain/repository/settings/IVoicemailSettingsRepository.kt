package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.voicemail.VoicemailSettings

interface IVoicemailSettingsRepository {

    fun getVoicemailSettings(): Single<Boolean>
    /**
     * A SingleFromCallable computes the count at subscription time, not when this method is
     * called.
     */
    fun getUnreadCount(): Single<String>
    fun getPinSettings(): Single<String>
    fun getGreeting(): Single<Boolean>
    fun getTranscriptionSettings(): Single<Array<String>>
    fun resetVoicemailSettings(): Completable
    fun checkVoicemailEnabled(force: Boolean): Single<VoicemailSettings>
    fun setEmailNotification(enabled: Boolean): Completable
    fun setNotificationEnabled(enabled: Boolean): Completable
    fun setPassword(password: String): Completable
    fun setGreetingUrl(greetingUrl: String): Completable
    fun setTranscriptionEnabled(enabled: Boolean): Completable
    /**
     * Emits no state value; it only completes or fails, and runs its action on each subscription.
     */
    fun getVoicemailState(): Completable
    fun setVoicemailEnabled(enabled: Boolean): Single<ByteArray>
    fun syncVoicemailSettings(): Completable
    /**
     * Takes an array of ids; the whole delete succeeds or fails as a single Completable.
     */
    fun deleteVoicemails(voicemailsIds: Array<String>?): Completable
}
