/*
 * Dagger factory that creates a FmFmRuleValidator from a FmFmRuleContactsProvider supplied by one
 * Provider.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FmFmRuleValidator_Factory implements Factory<FmFmRuleValidator> {
    public final Provider<FmFmRuleContactsProvider> contactsProviderProvider;

    public FmFmRuleValidator_Factory(Provider<FmFmRuleContactsProvider> provider) {
        this.contactsProviderProvider = provider;
    }

    /**
     * Each call reads the provider once and returns a fresh validator; the factory keeps no
     * instance.
     */
    @Override
    public final FmFmRuleValidator get() {
        return new FmFmRuleValidator(this.contactsProviderProvider.get());
    }
}
