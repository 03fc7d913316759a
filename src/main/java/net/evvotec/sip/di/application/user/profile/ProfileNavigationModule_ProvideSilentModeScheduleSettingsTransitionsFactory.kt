/*
 * Provides SilentModeScheduleSettingsTransitions for injection by reading
 * silentModeScheduleSettnigsTransitions from a ProfileSmartRouter obtained through its provider.
 */
package net.evvotec.sip.di.application.user.profile

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.profile.silentmode.SilentModeScheduleSettingsTransitions
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter

/**
 * Carries only the router provider, so building the factory neither creates nor touches a router.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ProfileNavigationModule_ProvideSilentModeScheduleSettingsTransitionsFactory(
    module: ProfileNavigationModule,
    val profileSmartRouterProvider: Provider<ProfileSmartRouter>,
) : Factory<SilentModeScheduleSettingsTransitions> {
    override fun get(): SilentModeScheduleSettingsTransitions {
        val profileSmartRouter: ProfileSmartRouter = profileSmartRouterProvider.get()
        // The value read passes through a null check that throws NullPointerException on null and
        // returns it otherwise.
        return Preconditions.checkNotNullFromProvides(profileSmartRouter.silentModeScheduleSettnigsTransitions)
    }
}
