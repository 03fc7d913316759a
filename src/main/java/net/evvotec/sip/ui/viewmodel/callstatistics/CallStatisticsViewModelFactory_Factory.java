/*
 * Dagger factory type for CallStatisticsViewModelFactory that holds no providers.
 */
package net.evvotec.sip.ui.viewmodel.callstatistics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallStatisticsViewModelFactory_Factory implements Factory<CallStatisticsViewModelFactory> {
    @Override
    public final CallStatisticsViewModelFactory get() {
        throw null;
    }
}
