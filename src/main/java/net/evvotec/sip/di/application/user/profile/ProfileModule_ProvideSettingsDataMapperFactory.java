/*
 * Builds a SettingsDataMapper on each get() call. It pulls a Context from the injected provider,
 * writes a trace line through the module's logger, and hands the Context to the mapper's
 * constructor.
 */
package net.evvotec.sip.di.application.user.profile;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.ui.mvp.model.settings.SettingsDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_ProvideSettingsDataMapperFactory implements Factory<SettingsDataMapper> {
    public final ProfileModule module;
    public final Provider<Context> contextProvider;

    public ProfileModule_ProvideSettingsDataMapperFactory(ProfileModule module,
                                                          Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SettingsDataMapper get() {
        Context context = contextProvider.get();
        // The trace is written after the Context is obtained, so a Context provider that throws
        // leaves no log entry.
        module.logger.log("[ProfileModule.provideSettingsDataMapper]");
        return new SettingsDataMapper(context);
    }
}
