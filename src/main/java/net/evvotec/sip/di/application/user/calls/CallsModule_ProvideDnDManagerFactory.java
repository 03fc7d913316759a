/*
 * Generated Dagger factory that builds a DnDManager from a Context and a PermissionsManager. Both
 * come from their providers.
 */
package net.evvotec.sip.di.application.user.calls;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.DnDManager;
import net.evvotec.sip.utils.permissions.PermissionsManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CallsModule_ProvideDnDManagerFactory implements Factory<DnDManager> {
    public final Provider<Context> contextProvider;
    public final Provider<PermissionsManager> permissionsManagerProvider;

    public CallsModule_ProvideDnDManagerFactory(CallsModule callsModule, Provider<Context> contextProvider, Provider<PermissionsManager> permissionsManagerProvider) {
        this.contextProvider = contextProvider;
        this.permissionsManagerProvider = permissionsManagerProvider;
    }

    @Override
    public final DnDManager get() {
        // Each get pulls fresh values from both providers and builds a new manager. Nothing is
        // cached here.
        return new DnDManager(this.contextProvider.get(), this.permissionsManagerProvider.get());
    }
}
