/*
 * Declares a Dagger Factory binding for HumanAppConfigRepository that holds no provider fields of
 * its own.
 */
package net.evvotec.sip.data.repository.developer.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HumanAppConfigRepository_Factory implements Factory<HumanAppConfigRepository> {

    @Override
    public HumanAppConfigRepository get() {
        throw null;
    }
}
