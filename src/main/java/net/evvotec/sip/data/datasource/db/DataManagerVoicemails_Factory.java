/*
 * Dagger factory type for DataManagerVoicemails whose get() builds no instance. Calling it throws
 * a NullPointerException, because the statement throws null.
 */
package net.evvotec.sip.data.datasource.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataManagerVoicemails_Factory implements Factory<DataManagerVoicemails> {
    @Override // dagger.internal.Provider, javax.inject.Provider
    public DataManagerVoicemails get() {
        throw null;
    }
}
