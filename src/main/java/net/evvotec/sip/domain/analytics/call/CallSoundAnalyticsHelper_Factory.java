/*
 * Dagger factory type for CallSoundAnalyticsHelper; it takes no providers, keeps no state and has
 * empty scope and qualifier metadata.
 */
package net.evvotec.sip.domain.analytics.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallSoundAnalyticsHelper_Factory implements Factory<CallSoundAnalyticsHelper> {
    @Override
    public CallSoundAnalyticsHelper get() {
        throw null;
    }
}
