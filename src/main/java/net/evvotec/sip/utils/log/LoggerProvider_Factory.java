/*
 * Dagger factory that makes a new LoggerProvider on each get(), backed by a repository taken from
 * the held LoggerRepository_Factory.
 */
package net.evvotec.sip.utils.log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.logger.LoggerRepository_Factory;
import net.evvotec.sip.domain.repository.logger.ILoggerRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoggerProvider_Factory implements Factory<LoggerProvider> {
  public final LoggerRepository_Factory repositoryProvider;

  public LoggerProvider_Factory(LoggerRepository_Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoggerProvider get() {
    // The repository factory's result is cast to ILoggerRepository, the type the LoggerProvider
    // constructor takes.
    return new LoggerProvider((ILoggerRepository) repositoryProvider.get());
  }
}
