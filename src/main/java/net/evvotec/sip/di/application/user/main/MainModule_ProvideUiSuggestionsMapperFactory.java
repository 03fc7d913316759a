/*
 * Supplies UiSuggestionsMapper by building a new one from an Android Context and the global
 * storage, both resolved from providers at each get call.
 */
package net.evvotec.sip.di.application.user.main;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestionsMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideUiSuggestionsMapperFactory implements Factory<UiSuggestionsMapper> {
    public final Provider<Context> contextProvider;
    public final Provider<IGlobalStorage> storageProvider;

    public MainModule_ProvideUiSuggestionsMapperFactory(MainModule module,
            Provider<Context> contextProvider, Provider<IGlobalStorage> storageProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public UiSuggestionsMapper get() {
        // The context is resolved before the storage, matching the mapper's constructor order, so
        // a throwing context provider keeps the storage from being asked.
        return new UiSuggestionsMapper(contextProvider.get(), storageProvider.get());
    }
}
