/*
 * Dagger factory that holds five providers and, on each get(), pulls one value from each to
 * construct a CallQualityFeedbackInteractor. It keeps no other state.
 */
package net.evvotec.sip.domain.interactors.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ICallQualityFeedbackPrefs;
import net.evvotec.sip.domain.repository.call.ICallAnalyticsRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.usecase.IsCallQualityFeedbackEnabled;
import net.evvotec.sip.utils.time.ITime;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallQualityFeedbackInteractor_Factory implements Factory<CallQualityFeedbackInteractor> {

    /**
     * Field names do not match their types: this one supplies the IsCallQualityFeedbackEnabled use
     * case, enabledProvider the call analytics repository and repositoryProvider the app config
     * repository.
     */
    public final Provider<IsCallQualityFeedbackEnabled> appConfigRepositoryProvider;
    public final Provider<ICallAnalyticsRepository> enabledProvider;
    public final Provider<IAppConfigRepository> repositoryProvider;
    public final Provider<ICallQualityFeedbackPrefs> prefsProvider;
    public final Provider<ITime> timeProvider;

    public CallQualityFeedbackInteractor_Factory(
            Provider<IsCallQualityFeedbackEnabled> appConfigRepositoryProvider,
            Provider<ICallAnalyticsRepository> enabledProvider,
            Provider<IAppConfigRepository> repositoryProvider,
            Provider<ICallQualityFeedbackPrefs> prefsProvider,
            Provider<ITime> timeProvider) {
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.enabledProvider = enabledProvider;
        this.repositoryProvider = repositoryProvider;
        this.prefsProvider = prefsProvider;
        this.timeProvider = timeProvider;
    }

    @Override
    public CallQualityFeedbackInteractor get() {
        // Values are fetched from the providers on every call, so each get() returns a new
        // interactor; arguments go in field order: use case, analytics repository, config
        // repository, prefs, time.
        return new CallQualityFeedbackInteractor(appConfigRepositoryProvider.get(),
                enabledProvider.get(),
                repositoryProvider.get(),
                prefsProvider.get(),
                timeProvider.get());
    }
}
