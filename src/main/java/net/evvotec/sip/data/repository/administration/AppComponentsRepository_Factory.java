/*
 * Builds an AppComponentsRepository from an Android Context that arrives through a provider, so
 * the dependency graph decides which Context instance the repository receives.
 */
package net.evvotec.sip.data.repository.administration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import android.content.Context;

/**
 * Dagger factory binding AppComponentsRepository. It resolves the context provider on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppComponentsRepository_Factory implements Factory<AppComponentsRepository> {
  /**
   * Kept as a provider so the Context is looked up when a repository is created, not when the
   * factory itself is built.
   */
  public final Provider<Context> contextProvider;

  public AppComponentsRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppComponentsRepository get() {
    // Each call produces a separate repository; no instance is cached here.
    return new AppComponentsRepository(this.contextProvider.get());
  }
}
