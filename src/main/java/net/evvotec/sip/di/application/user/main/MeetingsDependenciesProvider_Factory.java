/*
 * Implements Dagger's Factory contract for MeetingsDependenciesProvider; it holds no providers or
 * module, so get draws nothing from the graph.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeetingsDependenciesProvider_Factory implements Factory<MeetingsDependenciesProvider> {
    @Override
    public MeetingsDependenciesProvider get() {
        // Always fails with a NullPointerException.
        throw null;
    }
}
