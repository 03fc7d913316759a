/*
 * Creates an AnalyticsParametersStorageHelper for Dagger on each get call, wrapping whatever
 * storage the held provider returns at that moment.
 */
package net.evvotec.sip.domain.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.IAnalyticsParametersStorage;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsParametersStorageHelper_Factory implements Factory<AnalyticsParametersStorageHelper> {
  /**
   * Read only inside get, so the storage is resolved when a helper is requested and not when
   * create is called.
   */
  private final Provider<IAnalyticsParametersStorage> storageProvider;

  public AnalyticsParametersStorageHelper_Factory(Provider<IAnalyticsParametersStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AnalyticsParametersStorageHelper get() {
    return newInstance(storageProvider.get());
  }

  public static AnalyticsParametersStorageHelper_Factory create(Provider<IAnalyticsParametersStorage> storageProvider) {
    return new AnalyticsParametersStorageHelper_Factory(storageProvider);
  }

  /**
   * Builds the helper without Dagger, for callers that already hold a storage.
   */
  public static AnalyticsParametersStorageHelper newInstance(IAnalyticsParametersStorage storage) {
    return new AnalyticsParametersStorageHelper(storage);
  }
}
