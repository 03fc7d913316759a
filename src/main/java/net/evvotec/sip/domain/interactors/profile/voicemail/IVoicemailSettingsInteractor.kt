package net.evvotec.sip.domain.interactors.profile.voicemail

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.voicemail.VoicemailSettings

interface IVoicemailSettingsInteractor {
    val settings: Single<Boolean>
    /**
     * SingleDelayWithCompletable comes from Single.delaySubscription(Completable). The Single is
     * subscribed only after that Completable completes, and an error there skips it.
     */
    fun setVoicemailEnabled(isEnabled: Boolean): Single<Pair<VoicemailSettings, Boolean>>
    fun resetVoicemail(): Completable
    fun setTranscriptionEnabled(isEnabled: Boolean): Single<Pair<VoicemailSettings, Boolean>>
    fun setEmailNotifications(isEnabled: Boolean): Single<Pair<VoicemailSettings, Boolean>>
    fun setPinRequired(isEnabled: Boolean): Single<Pair<VoicemailSettings, Boolean>>
    fun syncVoicemailSettings(): Completable
}
