/*
 * Dagger factory that creates contact-center preferences as a new ContactCenterPrefs, built from
 * the Context and an IPrefGroupNamesProvider. The other prefs factories reuse the ISharedPrefs
 * object, but this one builds a separate object on each get() call and feeds it a group-names
 * source from the versioning package.
 */
package net.evvotec.sip.di.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ContactCenterPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.IContactCenterPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideContactCenterPrefsFactory implements Factory<IContactCenterPrefs> {
    public final UtilsModule module;
    public final Provider<Context> contextProvider;
    public final Provider<IPrefGroupNamesProvider> prefGroupNamesProvider;

    public UtilsModule_ProvideContactCenterPrefsFactory(UtilsModule module,
            Provider<Context> context, Provider<IPrefGroupNamesProvider> prefGroupNames) {
        this.module = module;
        contextProvider = context;
        this.prefGroupNamesProvider = prefGroupNames;
    }

    @Override
    public final IContactCenterPrefs get() {
        Context context = contextProvider.get();
        // Both dependencies are resolved before construction, Context first. No null check
        // follows, because a constructor result cannot be null.
        IPrefGroupNamesProvider prefGroupNames = prefGroupNamesProvider.get();
        return new ContactCenterPrefs(context, prefGroupNames);
    }
}
