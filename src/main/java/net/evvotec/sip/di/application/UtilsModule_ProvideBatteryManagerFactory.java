/*
 * Dagger factory that fetches the platform BatteryManager system service through the injected
 * Context on every get() call, and keeps no cached instance of its own.
 */
package net.evvotec.sip.di.application;

import android.content.Context;
import android.os.BatteryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideBatteryManagerFactory implements Factory<BatteryManager> {
    public final UtilsModule module;
    public final Provider<Context> contextProvider;

    public UtilsModule_ProvideBatteryManagerFactory(UtilsModule module, Provider<Context> context) {
        this.module = module;
        this.contextProvider = context;
    }

    @Override
    public final BatteryManager get() {
        Context context = contextProvider.get();
        // A Context that cannot supply this service yields null here, and the following check
        // turns that into a NullPointerException.
        BatteryManager service = context.getSystemService(BatteryManager.class);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
