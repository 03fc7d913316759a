/*
 * Builds MeetingStorageRepository for Dagger from a Context, a device id storage and three
 * PrefsStorage instances. It resolves all five providers on each get and returns a new repository
 * each time.
 */
package net.evvotec.anymeeting.meeting.data.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.common.data.cache.IDeviceIdStorage;
import net.evvotec.anymeeting.common.data.cache.PrefsStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeetingStorageRepository_Factory implements Factory<MeetingStorageRepository> {
  public final Provider<Context> contextProvider;

  public final Provider<IDeviceIdStorage> deviceIdStorageProvider;

  public final Provider<PrefsStorage> prefsStorageProvider;

  /**
   * The three PrefsStorage providers share one type, so only their position tells them apart, and
   * the compiler cannot catch a swap.
   */
  public final Provider<PrefsStorage> otherPrefsStorageProvider;

  public final Provider<PrefsStorage> thirdPrefsStorageProvider;

  public MeetingStorageRepository_Factory(Provider<Context> contextProvider,
      Provider<IDeviceIdStorage> deviceIdStorageProvider,
      Provider<PrefsStorage> prefsStorageProvider,
      Provider<PrefsStorage> otherPrefsStorageProvider,
      Provider<PrefsStorage> thirdPrefsStorageProvider) {
    this.contextProvider = contextProvider;
    this.deviceIdStorageProvider = deviceIdStorageProvider;
    this.prefsStorageProvider = prefsStorageProvider;
    this.otherPrefsStorageProvider = otherPrefsStorageProvider;
    this.thirdPrefsStorageProvider = thirdPrefsStorageProvider;
  }

  @Override
  public MeetingStorageRepository get() {
    // This order decides which PrefsStorage lands in which constructor slot: first, other and
    // third match the parameters in sequence.
    return new MeetingStorageRepository(contextProvider.get(), deviceIdStorageProvider.get(), prefsStorageProvider.get(), otherPrefsStorageProvider.get(), thirdPrefsStorageProvider.get());
  }
}
