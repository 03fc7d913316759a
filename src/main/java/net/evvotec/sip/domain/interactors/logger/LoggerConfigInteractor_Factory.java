/*
 * Creates LoggerConfigInteractor instances for Dagger: it keeps one provider for the log session
 * provider and one for the logger storage, and get() pulls a value from each and passes them to
 * the constructor in that order.
 */
package net.evvotec.sip.domain.interactors.logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.ILoggerStorage;
import net.evvotec.sip.utils.log.ILogSessionProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoggerConfigInteractor_Factory implements Factory<LoggerConfigInteractor> {
    public final Provider<ILogSessionProvider> sessionProviderProvider;
    public final Provider<ILoggerStorage> storageProvider;

    public LoggerConfigInteractor_Factory(Provider<ILogSessionProvider> sessionProviderProvider,
        Provider<ILoggerStorage> storageProvider) {
        this.sessionProviderProvider = sessionProviderProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public LoggerConfigInteractor get() {
        // Nothing is cached, so each call builds a new interactor.
        return new LoggerConfigInteractor(sessionProviderProvider.get(), storageProvider.get());
    }
}
