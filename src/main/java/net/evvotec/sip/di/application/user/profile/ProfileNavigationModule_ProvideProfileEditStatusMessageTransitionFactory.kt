/*
 * Supplies the edit status message transitions stored on the profile router, fetching the router
 * through its provider each time get() is called.
 */
package net.evvotec.sip.di.application.user.profile

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.EditStatusMessageTransitions
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ProfileNavigationModule_ProvideProfileEditStatusMessageTransitionFactory(
    module: ProfileNavigationModule?,
    @JvmField val routerProvider: Provider<*>?
) : Factory<EditStatusMessageTransitions> {
    override fun get(): EditStatusMessageTransitions {
        val router = routerProvider!!.get() as ProfileSmartRouter
        // A null value stops injection with NullPointerException instead of reaching the screen
        // that asked for it.
        return Preconditions.checkNotNullFromProvides(router.editStatusScreenTransitions)
    }
}
