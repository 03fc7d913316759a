/*
 * Builds DeviceIdStorage objects for Dagger from a PrefsStorage provider.
 */
package net.evvotec.anymeeting.common.data.cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceIdStorage_Factory implements Factory<DeviceIdStorage> {
  private final Provider<PrefsStorage> appStorageProvider;

  public DeviceIdStorage_Factory(Provider<PrefsStorage> appStorageProvider) {
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public DeviceIdStorage get() {
    // Asks the provider for a PrefsStorage on every call and wraps it in a new DeviceIdStorage, so
    // two get() calls give two distinct objects.
    return newInstance(appStorageProvider.get());
  }

  public static DeviceIdStorage_Factory create(Provider<PrefsStorage> appStorageProvider) {
    return new DeviceIdStorage_Factory(appStorageProvider);
  }

  // Lets callers that already hold a PrefsStorage build the object directly, without a provider.
  public static DeviceIdStorage newInstance(PrefsStorage appStorage) {
    return new DeviceIdStorage(appStorage);
  }
}
