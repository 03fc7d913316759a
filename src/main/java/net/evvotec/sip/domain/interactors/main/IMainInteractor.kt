package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface IMainInteractor {
    fun clearSession()
    fun getCurrentUserJid(): String?
    fun initializeServicesBasedOnUserInfo(): Completable
    fun startSync()
    fun stopSync()
    fun clearLocalData(): Completable
    fun persistPreferences(): Completable
    /** Emits true when an upgrade of the app is required. */
    fun getAccountInfo(): Single<Boolean>
    /** Emits the SMS chat jid for a phone number. */
    fun getProfileByJid(jid: String): Single<String>
}
