/*
 * Builds a new DefaultUSipAppLogger from three dependencies: a logger provider, a logger-config
 * interactor and the remote config. Each dependency is fetched from its own factory or provider at
 * the moment get is called. Two of them are held as concrete generated factory types rather than
 * generic providers, so get casts their results to the interfaces the logger's constructor
 * expects.
 */
package net.evvotec.sip.sip.usip;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig;
import net.evvotec.sip.domain.interactors.logger.ILoggerConfigInteractor;
import net.evvotec.sip.domain.interactors.logger.LoggerConfigInteractor_Factory;
import net.evvotec.sip.utils.log.ILoggerProvider;
import net.evvotec.sip.utils.log.LoggerProvider_Factory;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class DefaultUSipAppLogger_Factory implements Factory<DefaultUSipAppLogger> {
    public final LoggerProvider_Factory loggerProvider;
    public final LoggerConfigInteractor_Factory loggerConfigInteractorProvider;
    public final Provider<IRemoteConfig> remoteConfigProvider;

    public DefaultUSipAppLogger_Factory(LoggerProvider_Factory loggerProvider, LoggerConfigInteractor_Factory loggerConfigInteractorProvider, Provider<IRemoteConfig> remoteConfigProvider) {
        this.loggerProvider = loggerProvider;
        this.loggerConfigInteractorProvider = loggerConfigInteractorProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public DefaultUSipAppLogger get() {
        // Nothing is cached, so every get call yields a separate logger with freshly fetched
        // dependencies.
        return new DefaultUSipAppLogger((ILoggerProvider) loggerProvider.get(), (ILoggerConfigInteractor) loggerConfigInteractorProvider.get(), remoteConfigProvider.get());
    }
}
