/*
 * Implements Dagger's Factory contract for SettingsDataMapper with no module reference or
 * providers, so get takes no dependencies from the graph.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.ui.mvp.model.settings.SettingsDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideSettingsDataMapperFactory implements Factory<SettingsDataMapper> {
    @Override
    public SettingsDataMapper get() {
        // Always fails with a NullPointerException.
        throw null;
    }
}
