/*
 * Supplies ProfileVoicemailPinSettingScreenTransitions for injection by reading
 * voicemailPinSettingScreenTransitions from a ProfileSmartRouter taken from the injected provider.
 */
package net.evvotec.sip.di.application.user.profile

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailPinSettingScreenTransitions
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter

/**
 * The router comes in as a Provider rather than an instance, so it is resolved when get() runs,
 * not when the factory is built.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ProfileNavigationModule_ProvideProfileVoicemailPinSettingScreenTransitionsFactory(
    module: ProfileNavigationModule,
    val profileSmartRouterProvider: Provider<ProfileSmartRouter>,
) : Factory<ProfileVoicemailPinSettingScreenTransitions> {
    override fun get(): ProfileVoicemailPinSettingScreenTransitions {
        val profileSmartRouter: ProfileSmartRouter = profileSmartRouterProvider.get()
        // A null transitions object stops here with NullPointerException.
        return Preconditions.checkNotNullFromProvides(profileSmartRouter.voicemailPinSettingScreenTransitions)
    }
}
