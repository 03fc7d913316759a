/*
 * Dagger-marked Factory for CallThroughInteractor with no provider fields or constructor
 * arguments, so it keeps no state between calls.
 */
package net.evvotec.sip.domain.interactors.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CallThroughInteractor_Factory implements Factory<CallThroughInteractor> {
    @Override
    public final CallThroughInteractor get() {
        throw null;
    }
}
