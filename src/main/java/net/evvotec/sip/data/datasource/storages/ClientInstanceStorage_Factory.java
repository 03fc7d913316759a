/*
 * Dagger Factory binding for ClientInstanceStorage that keeps no providers and has no create
 * method, so it is built with the implicit no-argument constructor.
 */
package net.evvotec.sip.data.datasource.storages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientInstanceStorage_Factory implements Factory<ClientInstanceStorage> {
    @Override // javax.inject.Provider
    public ClientInstanceStorage get() {
        throw null;
    }
}
