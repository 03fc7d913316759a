/*
 * Dagger factory for HuntGroupsStorage, building each instance on the IHuntGroupsPrefs delivered
 * by the provider it stores.
 */
package net.evvotec.sip.data.datasource.storages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.IHuntGroupsPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HuntGroupsStorage_Factory implements Factory<HuntGroupsStorage> {
    public final Provider<IHuntGroupsPrefs> prefsProvider;

    public HuntGroupsStorage_Factory(Provider<IHuntGroupsPrefs> provider) {
        this.prefsProvider = provider;
    }

    /**
     * Constructs a new HuntGroupsStorage per call; prefsProvider is resolved at call time, so
     * prefs sharing follows that provider's scope.
     */
    @Override // javax.inject.Provider
    public HuntGroupsStorage get() {
        return new HuntGroupsStorage(this.prefsProvider.get());
    }
}
