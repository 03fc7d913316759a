/*
 * Supplies Android Resources taken from the injected Context.
 */
package net.evvotec.sip.di.application;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideResourcesFactory implements Factory<Resources> {
  public final UtilsModule module;

  /**
   * Queried on every get(); this factory stores no Resources object.
   */
  public final Provider<Context> contextProvider;

  public UtilsModule_ProvideResourcesFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // Resources come from whichever Context the provider supplies, so lookups follow that
    // context's configuration. A null result is turned into a NullPointerException.
    Resources resources = contextProvider.get().getResources();
    Preconditions.checkNotNullFromProvides(resources);
    return resources;
  }
}
