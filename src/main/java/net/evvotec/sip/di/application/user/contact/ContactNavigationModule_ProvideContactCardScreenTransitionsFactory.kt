/*
 * Supplies ContactCardScreenTransitions to Dagger by reading them from the ContactCardSmartRouter
 * its provider returns, so the transitions are whatever object that router exposes.
 */
package net.evvotec.sip.di.application.user.contact

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.ui.mvp.transitions.contactcard.ContactCardScreenTransitions
import net.evvotec.sip.ui.navigation.contactcard.ContactCardSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class ContactNavigationModule_ProvideContactCardScreenTransitionsFactory(
    module: ContactNavigationModule,
    private val routerProvider: Provider<ContactCardSmartRouter>
) : Factory<ContactCardScreenTransitions> {
    override fun get(): ContactCardScreenTransitions {
        val transitions = routerProvider.get().contactCardScreenTransitions
        // Throws NullPointerException if the router exposes null, so a missing value fails here
        // instead of inside the class being injected.
        Preconditions.checkNotNullFromProvides(transitions)
        return transitions
    }
}
