/*
 * Dagger factory that builds a new ProfileSmartRouter on every get() call from the Cicerone Router
 * its provider supplies. It keeps no instance between calls.
 */
package net.evvotec.sip.ui.navigation.profile;

import com.github.terrakok.cicerone.Router;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileSmartRouter_Factory implements Factory<ProfileSmartRouter> {
    public final Provider routerProvider;

    public ProfileSmartRouter_Factory(Provider provider) {
        this.routerProvider = provider;
    }

    @Override
    public final ProfileSmartRouter get() {
        // The raw provider's value is cast to Router, so a provider of another type fails here
        // with a ClassCastException.
        return new ProfileSmartRouter((Router) this.routerProvider.get());
    }
}
