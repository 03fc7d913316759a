package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface IMainInteractor {
    fun scheduleBlockedNumbersSync()
    fun getPendingScreenTag(): String?
    fun logUserServicesInfo(): Completable
    fun startSync()
    fun stopSync()
    fun clearLocalData(): Completable
    fun loadUserAccountConfiguration(): Completable
    /** Emits true when an upgrade of the app is required. */
    fun checkUpgradeRequired(): Single<Boolean>
    /** Emits the SMS chat jid for a phone number. */
    fun getSmsChatJid(phoneNumber: String): Single<String>
}
