/*
 * Dagger factory for MeetingStorageRepository that holds three providers of PrefsStorage. On each
 * get call it asks all three for an instance and passes them to the repository constructor in
 * field order.
 */
package net.evvotec.anymeeting.join.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.common.data.cache.PrefsStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeetingStorageRepository_Factory implements Factory<MeetingStorageRepository> {
  /**
   * The three providers share one type, so only their constructor position tells them apart.
   * Swapping two arguments would still compile but hand the repository the wrong storage.
   */
  public final Provider<PrefsStorage> primaryStorageProvider;

  public final Provider<PrefsStorage> secondaryStorageProvider;

  public final Provider<PrefsStorage> tertiaryStorageProvider;

  public MeetingStorageRepository_Factory(Provider<PrefsStorage> primaryStorageProvider,
      Provider<PrefsStorage> secondaryStorageProvider,
      Provider<PrefsStorage> tertiaryStorageProvider) {
    this.primaryStorageProvider = primaryStorageProvider;
    this.secondaryStorageProvider = secondaryStorageProvider;
    this.tertiaryStorageProvider = tertiaryStorageProvider;
  }

  @Override
  public MeetingStorageRepository get() {
    // Providers are queried on every call rather than once, so whether the same PrefsStorage is
    // reused depends on each provider's scope.
    return new MeetingStorageRepository(primaryStorageProvider.get(), secondaryStorageProvider.get(), tertiaryStorageProvider.get());
  }
}
