/*
 * Dagger factory type for VoicemailsRepository that declares no provider fields and no create()
 * method.
 */
package net.evvotec.sip.data.repository.voicemail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VoicemailsRepository_Factory implements Factory<VoicemailsRepository> {
    @Override
    public VoicemailsRepository get() {
        throw null;
    }
}
