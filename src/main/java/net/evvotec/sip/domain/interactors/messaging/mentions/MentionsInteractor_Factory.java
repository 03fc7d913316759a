/*
 * A Dagger Factory for MentionsInteractor, carrying Dagger's qualifier and scope metadata
 * annotations, that exposes the type through the Provider get method.
 */
package net.evvotec.sip.domain.interactors.messaging.mentions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MentionsInteractor_Factory implements Factory<MentionsInteractor> {
    @Override // javax.inject.Provider
    public final MentionsInteractor get() {
        throw null;
    }
}
