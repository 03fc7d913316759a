/*
 * Dagger factory type for VoiceMailAnalyticsHelper; it holds no providers or fields and its scope
 * and qualifier metadata are empty.
 */
package net.evvotec.sip.domain.analytics.voicemail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VoiceMailAnalyticsHelper_Factory implements Factory<VoiceMailAnalyticsHelper> {
    @Override
    public VoiceMailAnalyticsHelper get() {
        throw null;
    }
}
