/*
 * Dagger factory that creates a FmFmRuleNameAssigner around a FmFmRuleContactsProvider obtained
 * from its single Provider.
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
public final class FmFmRuleNameAssigner_Factory implements Factory<FmFmRuleNameAssigner> {
    public final Provider<FmFmRuleContactsProvider> contactsProviderProvider;

    public FmFmRuleNameAssigner_Factory(Provider<FmFmRuleContactsProvider> provider) {
        this.contactsProviderProvider = provider;
    }

    /**
     * Builds a new assigner on every call, fetching the contacts provider at that moment rather
     * than when the factory is constructed.
     */
    @Override
    public final FmFmRuleNameAssigner get() {
        return new FmFmRuleNameAssigner(this.contactsProviderProvider.get());
    }
}
