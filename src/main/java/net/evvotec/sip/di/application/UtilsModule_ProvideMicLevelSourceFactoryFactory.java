/*
 * Builds the microphone level source factory by taking a Context and a PermissionsManager from
 * their providers and passing both to a new MicLevelSourceFactory, which is returned as
 * IMicLevelSourceFactory. The permissions manager here is the same type that the notifications
 * system-settings factory receives.
 */
package net.evvotec.sip.di.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.device.mic.IMicLevelSourceFactory;
import net.evvotec.sip.data.datasource.device.mic.MicLevelSourceFactory;
import net.evvotec.sip.utils.permissions.PermissionsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideMicLevelSourceFactoryFactory implements Factory<IMicLevelSourceFactory> {
  public final UtilsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<PermissionsManager> permissionsManagerProvider;

  public UtilsModule_ProvideMicLevelSourceFactoryFactory(UtilsModule module,
      Provider<Context> contextProvider, Provider<PermissionsManager> permissionsManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public IMicLevelSourceFactory get() {
    // Each call resolves both providers, context first and then permissions manager, and
    // constructs a fresh MicLevelSourceFactory; this factory caches nothing.
    return new MicLevelSourceFactory(contextProvider.get(), permissionsManagerProvider.get());
  }
}
