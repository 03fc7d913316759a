/*
 * Creates a SystemSettingsRepository from the Android Context and the global storage, both pulled
 * from their providers on every get() call, so each call yields a new repository object. The
 * module serves only to log a debug line before construction.
 */
package net.evvotec.sip.di.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.repository.settings.SystemSettingsRepository;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideSystemSettingsRepositoryFactory implements Factory<ISystemSettingsRepository> {
  public final UtilsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<IGlobalStorage> storageProvider;

  public UtilsModule_ProvideSystemSettingsRepositoryFactory(UtilsModule module,
      Provider<Context> contextProvider, Provider<IGlobalStorage> storageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ISystemSettingsRepository get() {
    Context context = contextProvider.get();
    // Both dependencies are fetched before logging, so an error from either provider means the
    // debug line is never written.
    IGlobalStorage storage = storageProvider.get();
    module.logger.debug("[UtilsModule.provideSystemSettingsRepository]");
    return new SystemSettingsRepository(context, storage);
  }
}
