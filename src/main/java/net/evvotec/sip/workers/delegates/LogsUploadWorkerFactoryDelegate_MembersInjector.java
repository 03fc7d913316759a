/*
 * Gives the logs-upload worker delegate its logger interactor. The constructor keeps the single
 * provider, and injectMembers resolves it and passes the value to a static helper that calls the
 * delegate's setter.
 */
package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.logger.LoggerInteractor;

/**
 * Dagger-generated injector: sets each @Inject member of LogsUploadWorkerFactoryDelegate from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class LogsUploadWorkerFactoryDelegate_MembersInjector implements MembersInjector<LogsUploadWorkerFactoryDelegate> {
  private final Provider<LoggerInteractor> loggerInteractorProvider;

  public LogsUploadWorkerFactoryDelegate_MembersInjector(Provider<LoggerInteractor> loggerInteractorProvider) {
    this.loggerInteractorProvider = loggerInteractorProvider;
  }

  @Override
  public void injectMembers(LogsUploadWorkerFactoryDelegate instance) {
    injectLoggerInteractor(instance, loggerInteractorProvider.get());
  }

  /**
   * Public and static, so it can set the interactor on an already built delegate without this
   * injector.
   */
  public static void injectLoggerInteractor(LogsUploadWorkerFactoryDelegate instance, LoggerInteractor loggerInteractor) {
    instance.setLoggerInteractor(loggerInteractor);
  }
}
