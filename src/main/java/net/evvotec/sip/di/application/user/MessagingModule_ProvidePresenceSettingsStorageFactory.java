/*
 * Supplies an IPresenceStorage backed by shared preferences: get() asks the ISharedPrefs provider
 * for an instance and passes it to a new PresenceStorage.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IPresenceStorage;
import net.evvotec.sip.data.datasource.storages.PresenceStorage;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvidePresenceSettingsStorageFactory implements Factory<IPresenceStorage> {
    /**
     * Source of the preferences object handed to each new storage.
     */
    public final Provider<ISharedPrefs> sharedPrefsProvider;

    public MessagingModule_ProvidePresenceSettingsStorageFactory(MessagingModule module,
        Provider<ISharedPrefs> sharedPrefsProvider) {
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public IPresenceStorage get() {
        // Resolved on every call, so each new PresenceStorage wraps whatever preferences object
        // the provider returns at that moment.
        ISharedPrefs sharedPreferences = sharedPrefsProvider.get();
        return new PresenceStorage(sharedPreferences);
    }
}
