/*
 * Declares a Dagger Factory binding for MicRepository that holds no provider fields of its own.
 */
package net.evvotec.sip.data.repository.device;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicRepository_Factory implements Factory<MicRepository> {

    @Override
    public MicRepository get() {
        throw null;
    }
}
