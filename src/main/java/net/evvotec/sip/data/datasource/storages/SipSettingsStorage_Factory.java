/*
 * Dagger-generated factory for SipSettingsStorage. Each get() asks prefsProvider for prefs and
 * wraps them in a fresh storage. Any reuse of one instance must come from outside this class.
 */
package net.evvotec.sip.data.datasource.storages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ISipSettingsPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SipSettingsStorage_Factory implements Factory<SipSettingsStorage> {
    public final Provider<ISipSettingsPrefs> prefsProvider;

    public SipSettingsStorage_Factory(Provider<ISipSettingsPrefs> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public SipSettingsStorage get() {
        // A new object is built on every call. Nothing is remembered between calls.
        return new SipSettingsStorage(prefsProvider.get());
    }
}
