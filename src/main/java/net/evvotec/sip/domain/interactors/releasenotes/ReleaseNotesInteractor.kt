package net.evvotec.sip.domain.interactors.releasenotes

import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.interactors.releasenotes.description.ReleaseNotesDescription
import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository

import rx.Completable
import rx.Single
import rx.schedulers.Schedulers

internal class ReleaseNotesInteractor(
    internal val descriptions: List<@JvmSuppressWildcards ReleaseNotesDescription>,
    private val systemSettingsRepository: ISystemSettingsRepository,
    internal val globalStorage: IGlobalStorage
) : IReleaseNotesInteractor {
    override fun loadReleaseNotes(): Single<ReleaseNotes> = Single
        .fromCallable<ReleaseNotes> {
            // The last shown release notes version; 0 means none was ever stored.
            val lastVersionShown = globalStorage.getLastShownReleaseNotesVersion()
            // A stored value of 0 makes this call store the app's version code and return no
            // notes, so a fresh install shows none. Later calls return the first description
            // whose version is above the stored value and at most the app's version code.
            if (lastVersionShown != 0) {
                val description = descriptions.firstOrNull {
                    val version = it.getReleaseNotesVersion()
                    lastVersionShown + 1 <= version && version <= APP_VERSION_CODE
                }
                description?.getReleaseNotes() ?: ReleaseNotes.EMPTY
            } else {
                globalStorage.setLastShownReleaseNotesVersion(APP_VERSION_CODE)
                ReleaseNotes.EMPTY
            }
        }
        .subscribeOn(Schedulers.io())

    override fun markReleaseNotesShown(notes: ReleaseNotes): Completable = Completable
        .fromAction {
            // EMPTY (versionCode -1) leaves the stored value unchanged.
            if (notes.versionCode > 0) {
                globalStorage.setLastShownReleaseNotesVersion(notes.versionCode)
            }
        }
        .subscribeOn(Schedulers.io())

    companion object {
        /** Newest release notes version known to this build (its version code). */
        const val APP_VERSION_CODE = 175076053
    }
}
