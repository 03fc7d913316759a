/*
 * Supplies the network calling setting screen transitions by asking the profile router for them
 * each time get() runs. The router itself is resolved through its provider at that moment, not at
 * construction.
 */
package net.evvotec.sip.di.application.user.profile

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.profile.settings.NetworkCallingSettingScreenTransitions
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ProfileNavigationModule_ProvideCallingNetworkSettingScreenTransitionsFactory(
    module: ProfileNavigationModule?,
    @JvmField val routerProvider: Provider<*>?
) : Factory<NetworkCallingSettingScreenTransitions> {
    override fun get(): NetworkCallingSettingScreenTransitions {
        // A provider that yields something other than ProfileSmartRouter fails with
        // ClassCastException.
        val router = routerProvider!!.get() as ProfileSmartRouter
        return Preconditions.checkNotNullFromProvides(router.networkCallingSettingScreenTransitions)
    }
}
