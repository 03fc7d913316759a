/*
 * Declares loading, editing and saving voicemail settings. Each toggle and each load returns the
 * settings paired with a flag, pending changes can be discarded or saved, and whether a custom
 * greeting exists is exposed.
 */
package net.evvotec.sip.domain.interactors.profile.voicemail

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.voicemail.VoicemailSettings

interface IVoicemailSettingsInteractor {
    val hasCustomGreeting: Single<Boolean>
    fun setNotificationsEnabled(enabled: Boolean): Single<Pair<VoicemailSettings, Boolean>>
    fun discardChanges(): Completable
    fun setTranscriptionEnabled(enabled: Boolean): Single<Pair<VoicemailSettings, Boolean>>
    fun loadSettings(force: Boolean): Single<Pair<VoicemailSettings, Boolean>>
    fun setAttachmentsEnabled(enabled: Boolean): Single<Pair<VoicemailSettings, Boolean>>
    fun saveSettings(): Completable
}
