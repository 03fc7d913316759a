package net.evvotec.sip.data.repository.logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.log.SplunkApi;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.datasource.storages.ILoggerStorage;
import net.evvotec.sip.utils.io.IFilesUtil;

/**
 * Dagger factory that builds a LoggerRepository from four providers: the Splunk API, logger
 * storage, files utility and global storage. Each call to get asks every provider again, so
 * whether the dependencies are shared depends on how those providers are bound, not on this class.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoggerRepository_Factory implements Factory<LoggerRepository> {
  public final Provider<SplunkApi> splunkApiProvider;

  public final Provider<ILoggerStorage> loggerStorageProvider;

  public final Provider<IFilesUtil> filesUtilProvider;

  public final Provider<IGlobalStorage> globalStorageProvider;

  public LoggerRepository_Factory(Provider<SplunkApi> splunkApiProvider,
      Provider<ILoggerStorage> loggerStorageProvider, Provider<IFilesUtil> filesUtilProvider,
      Provider<IGlobalStorage> globalStorageProvider) {
    this.splunkApiProvider = splunkApiProvider;
    this.loggerStorageProvider = loggerStorageProvider;
    this.filesUtilProvider = filesUtilProvider;
    this.globalStorageProvider = globalStorageProvider;
  }

  @Override
  public final LoggerRepository get() {
    // Provider values are passed in the constructor's parameter order: Splunk API, logger storage,
    // files utility, global storage. Nothing is cached here, so each get returns a new
    // LoggerRepository.
    return new LoggerRepository(splunkApiProvider.get(), loggerStorageProvider.get(), filesUtilProvider.get(), globalStorageProvider.get());
  }
}
