/*
 * Creates the PermissionsManager consumed by the microphone level and notification-settings
 * factories, backed by the injected IPermissionsStorage.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IPermissionsStorage;
import net.evvotec.sip.utils.permissions.PermissionsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidePermissionsManagerFactory implements Factory<PermissionsManager> {
  public final UtilsModule module;

  public final Provider<IPermissionsStorage> storageProvider;

  public UtilsModule_ProvidePermissionsManagerFactory(UtilsModule module,
      Provider<IPermissionsStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public PermissionsManager get() {
    // Storage is resolved on each call and a new PermissionsManager is built each time. State kept
    // in the storage is shared between managers only if the storage provider returns the same
    // object.
    return new PermissionsManager(storageProvider.get());
  }
}
