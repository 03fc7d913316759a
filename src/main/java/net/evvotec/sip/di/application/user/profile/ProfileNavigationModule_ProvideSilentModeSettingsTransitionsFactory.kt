/*
 * Provides SilentModeSettingsTransitions to Dagger as the silentModeSettingsTransitions property
 * of a ProfileSmartRouter fetched from the provider.
 */
package net.evvotec.sip.di.application.user.profile

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.profile.silentmode.SilentModeSettingsTransitions
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ProfileNavigationModule_ProvideSilentModeSettingsTransitionsFactory(
    module: ProfileNavigationModule,
    val profileSmartRouterProvider: Provider<ProfileSmartRouter>,
) : Factory<SilentModeSettingsTransitions> {
    /**
     * Every call takes two steps: fetch the router, then read and null-check its silent mode
     * settings transitions.
     */
    override fun get(): SilentModeSettingsTransitions {
        val profileSmartRouter: ProfileSmartRouter = profileSmartRouterProvider.get()
        // NullPointerException is thrown here when the property is null.
        return Preconditions.checkNotNullFromProvides(profileSmartRouter.silentModeSettingsTransitions)
    }
}
