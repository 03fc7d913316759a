/*
 * Dagger factory for LogWorkerObserver: each get() asks the repository provider for an
 * IAppStateRepository and the LoggerInteractor_Factory for an interactor, then passes both to a
 * new observer.
 */
package net.evvotec.sip.utils.log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.logger.ILoggerInteractor;
import net.evvotec.sip.domain.interactors.logger.LoggerInteractor_Factory;
import net.evvotec.sip.domain.repository.app.IAppStateRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogWorkerObserver_Factory implements Factory<LogWorkerObserver> {
  public final Provider<IAppStateRepository> repositoryProvider;

  public final LoggerInteractor_Factory interactorProvider;

  public LogWorkerObserver_Factory(Provider<IAppStateRepository> repositoryProvider,
      LoggerInteractor_Factory interactorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LogWorkerObserver get() {
    // Both dependencies are fetched again on every call; the interactor is cast to
    // ILoggerInteractor to match the observer's constructor.
    return new LogWorkerObserver(repositoryProvider.get(), (ILoggerInteractor) interactorProvider.get());
  }
}
