/*
 * Dagger factory that hands out the Context supplied by its ContextModule, calling provideContext
 * on every get and caching nothing itself.
 */
package net.evvotec.anymeeting.join.di.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  public final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return module.provideContext();
  }
}
