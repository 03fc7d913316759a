/*
 * Dagger factory registered for DeveloperSettingsModel bindings; it holds no module instance,
 * takes no providers and builds no model in get().
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.developer_settings.DeveloperSettingsModel;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeveloperSettingsModule_ProvideDeveloperSettingsModelFactory implements Factory<DeveloperSettingsModel> {
    @Override
    public DeveloperSettingsModel get() {
        throw null;
    }
}
