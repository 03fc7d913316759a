/*
 * Dagger factory for NotificationChannelsStorage that wraps the INotificationChannelsPrefs
 * supplied by the provider given to its constructor.
 */
package net.evvotec.sip.data.datasource.storages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.INotificationChannelsPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationChannelsStorage_Factory implements Factory<NotificationChannelsStorage> {
    public final Provider<INotificationChannelsPrefs> prefsProvider;

    public NotificationChannelsStorage_Factory(Provider<INotificationChannelsPrefs> provider) {
        this.prefsProvider = provider;
    }

    /**
     * A new NotificationChannelsStorage per call; the prefs come from prefsProvider at that
     * moment, so sharing them is up to the provider.
     */
    @Override // javax.inject.Provider
    public NotificationChannelsStorage get() {
        return new NotificationChannelsStorage(this.prefsProvider.get());
    }
}
