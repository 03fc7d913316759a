/*
 * Declares the Dagger factory type for VoicemailSettingsRepository, with the Dagger-generated
 * marker and scope and qualifier metadata annotations, and no provider fields.
 */
package net.evvotec.sip.data.repository.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VoicemailSettingsRepository_Factory implements Factory<VoicemailSettingsRepository> {

    @Override // javax.inject.Provider
    public VoicemailSettingsRepository get() {
        throw null;
    }
}
