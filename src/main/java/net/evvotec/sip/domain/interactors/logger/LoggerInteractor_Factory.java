/*
 * Creates LoggerInteractor instances for Dagger from three sources: a Context provider, a log
 * session provider, and a LoggerRepository_Factory that serves as the repository provider. Each
 * get() call pulls one value from every source and builds a new interactor from them.
 */
package net.evvotec.sip.domain.interactors.logger;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.logger.LoggerRepository_Factory;
import net.evvotec.sip.domain.repository.logger.ILoggerRepository;
import net.evvotec.sip.utils.log.ILogSessionProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoggerInteractor_Factory implements Factory<LoggerInteractor> {
    public final Provider<Context> contextProvider;
    public final Provider<ILogSessionProvider> sessionProviderProvider;
    public final LoggerRepository_Factory repositoryProvider;

    public LoggerInteractor_Factory(Provider<Context> contextProvider,
        Provider<ILogSessionProvider> sessionProviderProvider,
        LoggerRepository_Factory repositoryProvider) {
        this.contextProvider = contextProvider;
        this.sessionProviderProvider = sessionProviderProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoggerInteractor get() {
        // The repository factory is held by its concrete type, so its result is cast to
        // ILoggerRepository; the constructor takes context, session provider and repository in
        // that order.
        return new LoggerInteractor(contextProvider.get(), sessionProviderProvider.get(),
                (ILoggerRepository) repositoryProvider.get());
    }
}
