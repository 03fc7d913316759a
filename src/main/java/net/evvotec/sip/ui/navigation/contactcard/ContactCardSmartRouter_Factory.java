/*
 * Dagger factory that builds a new ContactCardSmartRouter on every get() call, handing it the
 * Cicerone Router taken from its provider. It caches no instance.
 */
package net.evvotec.sip.ui.navigation.contactcard;

import com.github.terrakok.cicerone.Router;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactCardSmartRouter_Factory implements Factory<ContactCardSmartRouter> {
    public final Provider routerProvider;

    public ContactCardSmartRouter_Factory(Provider provider) {
        this.routerProvider = provider;
    }

    @Override
    public final ContactCardSmartRouter get() {
        // The provider is raw-typed, so its value is cast to Router. A provider yielding any other
        // type fails here with a ClassCastException.
        return new ContactCardSmartRouter((Router) this.routerProvider.get());
    }
}
