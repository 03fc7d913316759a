/*
 * Dagger factory that builds a new AppResources for the provided Context on each get call and logs
 * the call through the module logger. While AppResources.sessionFlag is false, it also fills the
 * static SparseArray AppResources.sparseCache with sixteen strings read from the context. It then
 * sets the flag so later calls skip that step.
 */
package net.evvotec.sip.di.application;

import android.content.Context;
import android.util.SparseArray;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.resources.AppResources;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppResourcesModule_ProvideAppResourcesFactory implements Factory<AppResources> {
    public final Provider<Context> contextProvider;
    public final AppResourcesModule module;

    public AppResourcesModule_ProvideAppResourcesFactory(AppResourcesModule module, Provider<Context> context) {
        this.module = module;
        this.contextProvider = context;
    }

    @Override
    public AppResources get() {
        Context context = this.contextProvider.get();
        this.module.logger.log("[AppResourcesModule.provideAppResources]");
        // A new AppResources is built on every call; only the string table is shared between
        // instances.
        AppResources resources = new AppResources(context);
        // The shared string table is filled only once
        if (!AppResources.sessionFlag) {
            SparseArray strings = AppResources.sparseCache;
            // The keys are not contiguous: 2, 1, 13 to 17, 3, 6, 8 to 12, 18 and 20. Keys 4, 5, 7
            // and 19 are never set, so SparseArray.get returns null for them.
            strings.put(2, context.getString(2132018691));
            strings.put(1, context.getString(2132018696));
            strings.put(13, context.getString(2132018697));
            strings.put(14, context.getString(2132018694));
            strings.put(15, context.getString(2132018693));
            strings.put(16, context.getString(2132018692));
            strings.put(17, context.getString(2132018695));
            strings.put(3, context.getString(2132018077));
            strings.put(6, context.getString(2132018776));
            strings.put(8, context.getString(2132018767));
            strings.put(9, context.getString(2132017322));
            strings.put(10, context.getString(2132018688));
            strings.put(11, context.getString(2132017216));
            strings.put(12, context.getString(2132017264));
            strings.put(18, context.getString(2132018760));
            strings.put(20, context.getString(2132018791));
            AppResources.sessionFlag = true;
        }
        return resources;
    }
}
