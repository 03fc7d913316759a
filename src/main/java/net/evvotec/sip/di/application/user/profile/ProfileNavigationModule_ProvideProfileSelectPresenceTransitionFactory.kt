/*
 * Supplies SelectPresenceStatusScreenTransitions to Dagger by taking the
 * selectStatusScreenTransition property of a ProfileSmartRouter drawn from its provider.
 */
package net.evvotec.sip.di.application.user.profile

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.SelectPresenceStatusScreenTransitions
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ProfileNavigationModule_ProvideProfileSelectPresenceTransitionFactory(
    module: ProfileNavigationModule,
    val profileSmartRouterProvider: Provider<ProfileSmartRouter>,
) : Factory<SelectPresenceStatusScreenTransitions> {
    /**
     * Each call asks the provider for the router first, so the result follows whatever router
     * instance the provider yields at that moment.
     */
    override fun get(): SelectPresenceStatusScreenTransitions {
        val profileSmartRouter: ProfileSmartRouter = profileSmartRouterProvider.get()
        // A null property fails here with NullPointerException rather than reaching the injected
        // class.
        return Preconditions.checkNotNullFromProvides(profileSmartRouter.selectStatusScreenTransition)
    }
}
