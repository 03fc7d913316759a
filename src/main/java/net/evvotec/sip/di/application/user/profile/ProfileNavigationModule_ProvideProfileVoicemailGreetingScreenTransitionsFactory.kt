/*
 * Hands Dagger the voicemail greeting screen transitions, obtained by fetching a
 * ProfileSmartRouter from a provider and reading voicemailGreetingScreenTransitions from it.
 */
package net.evvotec.sip.di.application.user.profile

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailGreetingScreenTransitions
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ProfileNavigationModule_ProvideProfileVoicemailGreetingScreenTransitionsFactory(
    module: ProfileNavigationModule,
    val profileSmartRouterProvider: Provider<ProfileSmartRouter>,
) : Factory<ProfileVoicemailGreetingScreenTransitions> {
    /**
     * Nothing is cached between calls, so each get() fetches the router and reads the property
     * again.
     */
    override fun get(): ProfileVoicemailGreetingScreenTransitions {
        val profileSmartRouter: ProfileSmartRouter = profileSmartRouterProvider.get()
        // checkNotNullFromProvides throws NullPointerException when the property is null and
        // otherwise returns it unchanged.
        return Preconditions.checkNotNullFromProvides(profileSmartRouter.voicemailGreetingScreenTransitions)
    }
}
