/*
 * Builds a DefaultSipSdkManagerRepository from the SIP settings storage and two
 * SipManager.ISipManagerImpl providers, all resolved on each get call.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider
import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage
import net.evvotec.sip.data.repository.sip.DefaultSipSdkManagerRepository
import net.evvotec.sip.sip.SipManager

@DaggerGenerated
class SipManagerModule_ProvidesSipSdkManagerFactory(
    val module: SipManagerModule,
    val sipSettingsStorageProvider: Provider<ISipSettingsStorage>,
    val portSipSdkManagerProvider: Provider<SipManager.ISipManagerImpl>,
    val uSipSdkManagerProvider: Provider<SipManager.ISipManagerImpl>,
) : Factory<Any> {

    override fun get(): Any {
        val sipSettingsStorage = sipSettingsStorageProvider.get()
        val portSipSdkManager = portSipSdkManagerProvider.get()
        val uSipSdkManager = uSipSdkManagerProvider.get()
        // Both managers have the same type, so only position tells them apart. portSipSdkManager
        // must stay second and uSipSdkManager third, or the repository would receive them swapped
        // with no compile error.
        return DefaultSipSdkManagerRepository(sipSettingsStorage, portSipSdkManager, uSipSdkManager)
    }
}
