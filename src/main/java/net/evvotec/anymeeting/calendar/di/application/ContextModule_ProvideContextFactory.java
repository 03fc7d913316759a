/*
 * Dagger factory that returns the Context kept in a ContextModule. The component passes it to the
 * database, prefs, widget repository and mapper factories.
 */
package net.evvotec.anymeeting.calendar.di.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  public final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return module.context;
  }
}
