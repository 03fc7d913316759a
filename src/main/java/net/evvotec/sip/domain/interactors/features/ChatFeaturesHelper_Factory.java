/*
 * Dagger factory that builds a ChatFeaturesHelper on each get() call from the global storage
 * returned by the injected provider.
 */
package net.evvotec.sip.domain.interactors.features;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChatFeaturesHelper_Factory implements Factory<ChatFeaturesHelper> {
  public final Provider<IGlobalStorage> storageProvider;

  public ChatFeaturesHelper_Factory(Provider<IGlobalStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public final ChatFeaturesHelper get() {
    // The storage is resolved when each helper is created, not when the factory is built.
    return new ChatFeaturesHelper(storageProvider.get());
  }
}
