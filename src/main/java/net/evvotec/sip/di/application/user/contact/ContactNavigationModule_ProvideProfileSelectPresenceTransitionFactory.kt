/*
 * Supplies SelectPresenceStatusScreenTransitions to Dagger by reading selectStatusScreenTransition
 * from the ContactCardSmartRouter its provider returns.
 */
package net.evvotec.sip.di.application.user.contact

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.ui.mvp.transitions.SelectPresenceStatusScreenTransitions
import net.evvotec.sip.ui.navigation.contactcard.ContactCardSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class ContactNavigationModule_ProvideProfileSelectPresenceTransitionFactory(
    module: ContactNavigationModule,
    private val routerProvider: Provider<ContactCardSmartRouter>
) : Factory<SelectPresenceStatusScreenTransitions> {
    /**
     * The factory keeps no instance, so each call returns whatever the router currently exposes.
     */
    override fun get(): SelectPresenceStatusScreenTransitions {
        val transitions = routerProvider.get().selectStatusScreenTransition
        // A null property value throws NullPointerException here rather than being injected.
        Preconditions.checkNotNullFromProvides(transitions)
        return transitions
    }
}
