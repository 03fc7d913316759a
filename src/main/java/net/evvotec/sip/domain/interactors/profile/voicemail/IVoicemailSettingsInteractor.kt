package net.evvotec.sip.domain.interactors.profile.voicemail

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable

interface IVoicemailSettingsInteractor {
    fun getSettings(): Single<*>
    /**
     * SingleDelayWithCompletable comes from Single.delaySubscription(Completable). The Single is
     * subscribed only after that Completable completes, and an error there skips it.
     */
    fun setVoicemailEnabled(isEnabled: Boolean): SingleDelayWithCompletable<*>
    fun resetVoicemail(): Completable
    fun setTranscriptionEnabled(isEnabled: Boolean): SingleDelayWithCompletable<*>
    fun setEmailNotifications(isEnabled: Boolean): SingleFlatMap<*, *>
    fun setPinRequired(isEnabled: Boolean): SingleDelayWithCompletable<*>
    fun syncVoicemailSettings(): SingleFlatMapCompletable<*>
}
