package net.evvotec.sip.domain.interactors.releasenotes

import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository

import rx.Completable
import rx.Single
import rx.schedulers.Schedulers

internal class ReleaseNotesInteractor(
    private val descriptions: List<@JvmSuppressWildcards ReleaseNotesDescription>,
    private val systemSettingsRepository: ISystemSettingsRepository,
    private val globalStorage: IGlobalStorage
) : IReleaseNotesInteractor {
    override fun loadReleaseNotes(): Single<ReleaseNotes> = Single
        .i<ReleaseNotes> {
            // A null version makes every description fail the check, giving EMPTY.
            val applicationVersion = systemSettingsRepository.getVersionInfo().getOrNull()?.version
            // A note qualifies only if it is newer than the last shown version (or none is stored)
            // and its appVersion is at least the app's version.
            val canShowReleaseNotes: (ReleaseNotesDescription) -> Boolean = {
                val lastVersionShown = globalStorage.getLastReleaseNotesShownVersion()
                (lastVersionShown == null || it.version > lastVersionShown) &&
                    applicationVersion != null &&
                    it.appVersion >= applicationVersion
            }

            val unseenNotes: Array<ReleaseNotesDescription> =
                descriptions.filter(canShowReleaseNotes).toTypedArray()

            // With nothing unseen, the shared EMPTY value is returned, not an empty ReleaseNotes.
            val notes = if (unseenNotes.isNotEmpty()) {
                ReleaseNotes(unseenNotes)
            } else {
                ReleaseNotes.EMPTY
            }

            notes
        }
        .p(Schedulers.a().b)

    override fun markReleaseNotesShown(notes: ReleaseNotes): Completable = Completable
        .l {
            // Stores only the highest version in the batch; an empty batch leaves the stored value
            // unchanged.
            if (notes.versions.isNotEmpty()) {
                val currentMaxVersion = notes.versions.maxOf { it.version }
                globalStorage.setLastReleaseNotesShownVersion(currentMaxVersion)
            }
        }
        .s(Schedulers.a().b)
}
