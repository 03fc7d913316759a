/*
 * Dagger factory that builds a GsmCallsMonitor and exposes it as IGsmCallsMonitor, pulling a
 * Context and a PermissionsManager from their providers on each request.
 */
package net.evvotec.sip.di.application.user.calls;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.evvotec.sip.domain.interactors.call.GsmCallsMonitor;
import net.evvotec.sip.domain.interactors.call.IGsmCallsMonitor;
import net.evvotec.sip.utils.permissions.PermissionsManager;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallsModule_ProvideGsmCallsMonitorPreOreoFactory implements Factory<IGsmCallsMonitor> {
  public final CallsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<PermissionsManager> permissionsManagerProvider;

  // Only stores the module and both providers; nothing is resolved until get() runs.
  public CallsModule_ProvideGsmCallsMonitorPreOreoFactory(CallsModule module,
      Provider<Context> contextProvider, Provider<PermissionsManager> permissionsManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public IGsmCallsMonitor get() {
    // Both providers are queried on every get() and a fresh monitor is returned each time; whether
    // the Context or PermissionsManager is shared depends on how those providers are scoped.
    Context context = contextProvider.get();
    PermissionsManager permissionsManager = permissionsManagerProvider.get();
    return new GsmCallsMonitor(context, permissionsManager);
  }
}
