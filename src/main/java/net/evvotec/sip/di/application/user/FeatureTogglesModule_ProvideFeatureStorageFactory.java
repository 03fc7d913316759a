/*
 * A Dagger factory assembles a FeatureStorage from a feature JSON parser, a file storage and the
 * app version code. It fetches each dependency from its provider on every get() call and passes
 * them to the FeatureStorage constructor.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import net.evvotec.sip.data.datasource.storages.FeatureStorage;
import net.evvotec.sip.data.datasource.storages.file.FileStorage;
import net.evvotec.sip.data.datasource.storages.file.FileStorage_Factory;
import net.evvotec.sip.data.model.feature.FeatureJsonParser;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class FeatureTogglesModule_ProvideFeatureStorageFactory implements Factory<FeatureStorage> {
  private final Provider<FeatureJsonParser> parserProvider;

  private final Provider<FileStorage> storageProvider;

  private final Provider<ISystemSettingsRepository> repositoryProvider;

  public FeatureTogglesModule_ProvideFeatureStorageFactory(Provider<FeatureJsonParser> parserProvider,
      FileStorage_Factory storageProvider,
      Provider<ISystemSettingsRepository> repositoryProvider) {
    this.parserProvider = parserProvider;
    // A FileStorage_Factory is accepted as the argument and held as a plain Provider of
    // FileStorage, which it implements.
    this.storageProvider = storageProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Combines the parser and file storage into a FeatureStorage. The third argument is the app's
   * version code.
   */
  @Override
  public FeatureStorage get() {
    FeatureJsonParser parser = parserProvider.get();
    FileStorage storage = storageProvider.get();
    ISystemSettingsRepository repository = repositoryProvider.get();
    // The version code is read from the repository on each get() call rather than once when the
    // factory is built.
    return new FeatureStorage(parser, storage, repository.getAppVersionCode());
  }
}
