/*
 * Builds the Completable for client-instance settings sync. Case 0 checks the login, then blocks
 * to read the stored client instance. If the last sync time is more than a day past that value, it
 * sends the device info to updateSettingsClientInstance and hands a deferred case 1 and a
 * SettingsClientInstanceUpdater to the result; otherwise it completes at once. Case 1 removes the
 * client instance for the last sync time.
 */
package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import net.evvotec.sip.domain.model.client_instance.DeviceInfo

// caseIndex selects which of the bundled suppliers runs on the given interactor.
class SettingsSyncSupplier(val interactor: MainInteractor, val caseIndex: Int) : Supplier<CompletableSource> {

    override fun get(): CompletableSource {
        when (caseIndex) {
            0 -> {
                val app = interactor
                if (app.userSessionManager.isLoggedIn()) {
                    val repository = app.clientInstanceRepository
                    // blockingGet holds the calling thread until the repository answers, and the
                    // value is then read as a millisecond number.
                    val lastSyncedDate = repository.fetchClientInstance().blockingGet()
                    val settings = app.systemSettingsRepository
                    // Update at most once a day (86400000 ms).
                    if ((settings.getLastSyncTime() - (lastSyncedDate as Number).toLong()) > 86400000L) {
                        // Example: a sync time of 90,000,000 and a stored 3,000,000 differ by
                        // 87,000,000, which is above 86,400,000, so the update runs.
                        return repository.updateSettingsClientInstance(
                            DeviceInfo.Update(
                                settings.getCountryCode(),
                                settings.getSipUsername(),
                                settings.getPhoneNumber(),
                                "Android",
                                "2.54.0.175076053"
                            )
                        ).e(
                            CompletableDefer(SettingsSyncSupplier(app, 1))
                        ).o(SettingsClientInstanceUpdater(app))
                    }
                }
                // Reached when the user is logged out or the sync falls within the day, and
                // completes without doing anything.
                return CompletableEmpty.INSTANCE
            }
            else -> {
                // Case 1 is wrapped in CompletableDefer, so this sync time is read at subscription
                // rather than when case 0 builds its chain.
                val timeMillis = interactor.systemSettingsRepository.getLastSyncTime()
                return interactor.clientInstanceRepository.removeClientInstance(timeMillis)
            }
        }
    }
}
