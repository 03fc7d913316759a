/*
 * Resolves ProfileVoicemailAddressesScreenTransitions for injection: a ProfileSmartRouter is
 * pulled from the provider and its voicemailAddressesScreenTransitions property is returned.
 */
package net.evvotec.sip.di.application.user.profile

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailAddressesScreenTransitions
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter

/**
 * Implements Dagger's Factory, so dependents receive the value through get() rather than
 * constructing it themselves.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ProfileNavigationModule_ProvideProfileVoicemailAddressesScreenTransitionsFactory(
    module: ProfileNavigationModule,
    val profileSmartRouterProvider: Provider<ProfileSmartRouter>,
) : Factory<ProfileVoicemailAddressesScreenTransitions> {
    override fun get(): ProfileVoicemailAddressesScreenTransitions {
        val profileSmartRouter: ProfileSmartRouter = profileSmartRouterProvider.get()
        // Null is rejected with NullPointerException, so dependents can rely on a non-null value.
        return Preconditions.checkNotNullFromProvides(profileSmartRouter.voicemailAddressesScreenTransitions)
    }
}
