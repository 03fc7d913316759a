/*
 * Builds a NativeCallsRepository from an Android Context and the app's IGlobalStorage. Both are
 * held as providers until a repository is requested, so the factory itself does not touch either
 * dependency when it is constructed.
 */
package net.evvotec.sip.data.repository.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import android.content.Context;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;

/**
 * Dagger factory binding NativeCallsRepository. It resolves context and global storage on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NativeCallsRepository_Factory implements Factory<NativeCallsRepository> {
  /**
   * Both fields are set once in the constructor and read only by get().
   */
  public final Provider<Context> contextProvider;
  public final Provider<IGlobalStorage> globalStorageProvider;

  public NativeCallsRepository_Factory(Provider<Context> contextProvider, Provider<IGlobalStorage> globalStorageProvider) {
    this.contextProvider = contextProvider;
    this.globalStorageProvider = globalStorageProvider;
  }

  @Override
  public NativeCallsRepository get() {
    // The providers are resolved in constructor order, context first and then storage. If the
    // repository's constructor parameters change order, these calls must change with them.
    return new NativeCallsRepository(this.contextProvider.get(), this.globalStorageProvider.get());
  }
}
