/*
 * Supplies the profile screen transitions to Dagger by reading them off a ProfileSmartRouter
 * obtained from an injected provider.
 */
package net.evvotec.sip.di.application.user.profile

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.profile.ProfileScreenTransitions
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter

/**
 * Holds only the router provider and caches nothing, so every get() repeats the lookup.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ProfileNavigationModule_ProvideProfileScreenTransitionFactory(
    module: ProfileNavigationModule,
    val profileSmartRouterProvider: Provider<ProfileSmartRouter>,
) : Factory<ProfileScreenTransitions> {
    override fun get(): ProfileScreenTransitions {
        val profileSmartRouter: ProfileSmartRouter = profileSmartRouterProvider.get()
        // Throws NullPointerException if the router's profileScreenTransitions is null, so null
        // never reaches dependents.
        return Preconditions.checkNotNullFromProvides(profileSmartRouter.profileScreenTransitions)
    }
}
