/*
 * Supplies EditStatusMessageTransitions to Dagger, taking them from the
 * editStatusScreenTransitions property of the ContactCardSmartRouter its provider returns.
 */
package net.evvotec.sip.di.application.user.contact

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.ui.mvp.transitions.EditStatusMessageTransitions
import net.evvotec.sip.ui.navigation.contactcard.ContactCardSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class ContactNavigationModule_ProvideProfileEditStatusMessageTransitionFactory(
    module: ContactNavigationModule,
    private val routerProvider: Provider<ContactCardSmartRouter>
) : Factory<EditStatusMessageTransitions> {
    override fun get(): EditStatusMessageTransitions {
        // Each get() call asks the provider for a router and reads the property again; this
        // factory caches nothing.
        val transitions = routerProvider.get().editStatusScreenTransitions
        // A null value is rejected with NullPointerException before it reaches the injected class.
        Preconditions.checkNotNullFromProvides(transitions)
        return transitions
    }
}
