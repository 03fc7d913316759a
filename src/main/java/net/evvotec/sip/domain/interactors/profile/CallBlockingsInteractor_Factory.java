/*
 * A Dagger Factory for CallBlockingsInteractor, carrying Dagger's qualifier and scope metadata
 * annotations, that exposes the type through the Provider get method.
 */
package net.evvotec.sip.domain.interactors.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CallBlockingsInteractor_Factory implements Factory<CallBlockingsInteractor> {
    @Override // javax.inject.Provider
    public final CallBlockingsInteractor get() {
        throw null;
    }
}
