/*
 * Supplies SelectRingtoneScreenTransitions to Dagger, taken from the
 * selectRingtoneScreenTransitions property of a ProfileSmartRouter that the injected provider
 * returns.
 */
package net.evvotec.sip.di.application.user.profile

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.profile.ringtones.SelectRingtoneScreenTransitions
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ProfileNavigationModule_ProvideSelectRingtoneScreenTransitionsFactory(
    module: ProfileNavigationModule,
    val profileSmartRouterProvider: Provider<ProfileSmartRouter>,
) : Factory<SelectRingtoneScreenTransitions> {
    /**
     * Resolves the router at call time, then reads the ringtone selection transitions from it,
     * keeping no value between calls.
     */
    override fun get(): SelectRingtoneScreenTransitions {
        val profileSmartRouter: ProfileSmartRouter = profileSmartRouterProvider.get()
        // Throws NullPointerException if the property yields null.
        return Preconditions.checkNotNullFromProvides(profileSmartRouter.selectRingtoneScreenTransitions)
    }
}
