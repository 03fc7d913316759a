/*
 * Changes voicemail settings in the repository and, after each toggle, reloads them together with
 * a flag for unsaved changes. Each setter's write completes before the reload is subscribed, so
 * the returned pair carries the updated state. saveSettings checks that enabled notifications have
 * at least one address before it saves, and discardChanges drops pending edits.
 */
package net.evvotec.sip.domain.interactors.profile.voicemail

import net.evvotec.sip.domain.model.voicemail.InvalidNotificationAddressException
import net.evvotec.sip.domain.model.voicemail.VoicemailSettings
import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class VoicemailSettingsInteractor(
    private val voicemailSettingsRepository: IVoicemailSettingsRepository
) : IVoicemailSettingsInteractor {

    override val hasCustomGreeting: Single<Boolean> get() = voicemailSettingsRepository.hasCustomGreeting()

    override fun setNotificationsEnabled(enabled: Boolean): Single<Pair<VoicemailSettings, Boolean>> {
        return voicemailSettingsRepository.setNotificationsEnabled(enabled)
            .andThen(loadSettings(false))
    }

    override fun discardChanges(): Completable {
        return voicemailSettingsRepository.discardChanges()
    }

    override fun setTranscriptionEnabled(enabled: Boolean): Single<Pair<VoicemailSettings, Boolean>> {
        return voicemailSettingsRepository.setTranscriptionEnabled(enabled)
            .andThen(loadSettings(false))
    }

    /**
     * force is passed through to the repository. The toggles always pass false.
     */
    override fun loadSettings(force: Boolean): Single<Pair<VoicemailSettings, Boolean>> {
        // hasUnsavedChanges is called only once the first Single succeeds. Its Boolean becomes the
        // second element of the pair.
        return voicemailSettingsRepository.getVoicemailSettings(force)
            .flatMap { voicemailSettings ->
                voicemailSettingsRepository.hasUnsavedChanges()
                    .map { isChanged -> Pair(voicemailSettings, isChanged) }
            }
    }

    override fun setAttachmentsEnabled(enabled: Boolean): Single<Pair<VoicemailSettings, Boolean>> {
        return voicemailSettingsRepository.setAttachmentsEnabled(enabled)
            .andThen(loadSettings(false))
    }

    override fun saveSettings(): Completable {
        // Reads the current settings without forcing. With notifications on and an empty address
        // list, the save fails with InvalidNotificationAddressException and the repository save is
        // never called. With notifications off, an empty list still saves.
        return voicemailSettingsRepository.getVoicemailSettings(false).flatMapCompletable { settings ->
            if (settings.isNotificationsEnabled && settings.notificationAddresses.isEmpty()) {
                Completable.error(InvalidNotificationAddressException())
            } else {
                voicemailSettingsRepository.saveSettings(null)
            }
        }
    }
}
