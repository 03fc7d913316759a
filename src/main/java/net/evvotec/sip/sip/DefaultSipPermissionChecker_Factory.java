/*
 * Builds DefaultSipPermissionChecker instances for Dagger from two providers: one supplies an
 * Android Context and the other a PermissionsManager.
 */
package net.evvotec.sip.sip;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.permissions.PermissionsManager;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DefaultSipPermissionChecker_Factory implements Factory<DefaultSipPermissionChecker> {
    public final Provider<Context> contextProvider;
    public final Provider<PermissionsManager> permissionsManagerProvider;

    public DefaultSipPermissionChecker_Factory(Provider<Context> contextProvider, Provider<PermissionsManager> permissionsManagerProvider) {

        this.contextProvider = contextProvider;
        this.permissionsManagerProvider = permissionsManagerProvider;
    }

    @Override // javax.inject.Provider
    public final DefaultSipPermissionChecker get() {
        // Each get asks both providers again and constructs a new checker, so this factory holds
        // no instance of its own.
        return new DefaultSipPermissionChecker(contextProvider.get(), permissionsManagerProvider.get());
    }
}
