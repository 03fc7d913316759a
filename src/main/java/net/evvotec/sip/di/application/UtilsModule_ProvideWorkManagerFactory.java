/*
 * Hands out WorkManager by asking WorkManagerImpl for its instance with the injected Context, then
 * returns it typed as the WorkManager base class. The Context is fetched anew on each get() call.
 */
package net.evvotec.sip.di.application;

import android.content.Context;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  public final UtilsModule module;

  public final Provider<Context> contextProvider;

  public UtilsModule_ProvideWorkManagerFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    Context context = contextProvider.get();
    WorkManagerImpl impl = WorkManagerImpl.getInstance(context);
    // A null instance throws here instead of being injected.
    Preconditions.checkNotNullFromProvides(impl);
    return impl;
  }
}
