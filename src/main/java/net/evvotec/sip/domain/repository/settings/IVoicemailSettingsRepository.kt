package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn

interface IVoicemailSettingsRepository {

    fun getVoicemailSettings(): SingleResumeNext<*>
    /**
     * A SingleFromCallable computes the count at subscription time, not when this method is
     * called.
     */
    fun getUnreadCount(): SingleFromCallable<*>
    fun getPinSettings(): SingleResumeNext<*>
    fun getGreeting(): SingleResumeNext<*>
    fun getTranscriptionSettings(): SingleFromCallable<*>
    fun resetVoicemailSettings(): CompletableSubscribeOn
    fun checkVoicemailEnabled(force: Boolean): SingleSubscribeOn<*>
    fun setEmailNotification(enabled: Boolean): CompletableFromAction
    fun setNotificationEnabled(enabled: Boolean): CompletableFromAction
    fun setPassword(password: String): CompletableSubscribeOn
    fun setGreetingUrl(greetingUrl: String): CompletableFromAction
    fun setTranscriptionEnabled(enabled: Boolean): CompletableFromAction
    /**
     * Emits no state value; it only completes or fails, and runs its action on each subscription.
     */
    fun getVoicemailState(): CompletableFromAction
    fun setVoicemailEnabled(enabled: Boolean): Single<*>
    fun syncVoicemailSettings(): CompletableSubscribeOn
    /**
     * Takes an array of ids; the whole delete succeeds or fails as a single Completable.
     */
    fun deleteVoicemails(voicemailsIds: Array<String>): CompletableSubscribeOn
}
