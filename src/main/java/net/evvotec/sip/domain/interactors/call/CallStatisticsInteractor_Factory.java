/*
 * Dagger factory that constructs a CallStatisticsInteractor from a SIP call statistics repository
 * and a microphone repository, both supplied through providers.
 */
package net.evvotec.sip.domain.interactors.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.device.IMicRepository;
import net.evvotec.sip.domain.repository.sip.SipCallStatisticsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallStatisticsInteractor_Factory implements Factory<CallStatisticsInteractor> {
    public final Provider<SipCallStatisticsRepository> statisticsRepositoryProvider;
    public final Provider<IMicRepository> micRepositoryProvider;

    public CallStatisticsInteractor_Factory(Provider<SipCallStatisticsRepository> statisticsRepositoryProvider, Provider<IMicRepository> micRepositoryProvider) {
        this.statisticsRepositoryProvider = statisticsRepositoryProvider;
        this.micRepositoryProvider = micRepositoryProvider;
    }

    @Override
    public CallStatisticsInteractor get() {
        // Both providers are read on every get(), so each call yields a new interactor; the
        // statistics repository is passed first, then the microphone repository.
        return new CallStatisticsInteractor(statisticsRepositoryProvider.get(), micRepositoryProvider.get());
    }
}
