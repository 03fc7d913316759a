/*
 * Hands Dagger the coroutine IO dispatcher from Dispatchers.getIO, checking it for null before
 * returning it. One factory instance is kept in InstanceHolder for reuse.
 */
package com.daldevo.usip.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_Companion_ProvidesIODispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public final CoroutineDispatcher get() {
    CoroutineDispatcher dispatcher = Dispatchers.getIO();
    // Fails fast if the dispatcher is null, because a provides binding must not yield null.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  /**
   * Holds the single factory instance, which is created when this holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final UtilsModule_Companion_ProvidesIODispatcherFactory INSTANCE = new UtilsModule_Companion_ProvidesIODispatcherFactory();
  }
}
