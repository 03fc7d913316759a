/*
 * Exposes the voicemail settings screen transitions to Dagger by delegating to a
 * ProfileSmartRouter from its provider and returning its voicemailSettingsScreenTransitions.
 */
package net.evvotec.sip.di.application.user.profile

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailSettingsScreenTransitions
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ProfileNavigationModule_ProvideProfileVoicemailSettingsScreenTransitionsFactory(
    module: ProfileNavigationModule,
    val profileSmartRouterProvider: Provider<ProfileSmartRouter>,
) : Factory<ProfileVoicemailSettingsScreenTransitions> {
    /**
     * The router lookup happens on every call, so two calls can return different objects if the
     * provider yields different routers.
     */
    override fun get(): ProfileVoicemailSettingsScreenTransitions {
        val profileSmartRouter: ProfileSmartRouter = profileSmartRouterProvider.get()
        // A null value becomes a NullPointerException here rather than being returned.
        return Preconditions.checkNotNullFromProvides(profileSmartRouter.voicemailSettingsScreenTransitions)
    }
}
