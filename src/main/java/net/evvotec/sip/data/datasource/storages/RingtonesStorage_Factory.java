/*
 * Dagger factory that builds RingtonesStorage from an Android Context and IRingtonePrefs, both
 * resolved through providers captured at construction.
 */
package net.evvotec.sip.data.datasource.storages;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.IRingtonePrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RingtonesStorage_Factory implements Factory<RingtonesStorage> {
    public final Provider<Context> contextProvider;
    public final Provider<IRingtonePrefs> prefsProvider;

    public RingtonesStorage_Factory(Provider<Context> provider, Provider<IRingtonePrefs> provider2) {
        this.contextProvider = provider;
        this.prefsProvider = provider2;
    }

    /**
     * Resolves the context first, then the prefs, and passes them in that order to a new
     * RingtonesStorage; every call produces a separate instance.
     */
    @Override // javax.inject.Provider
    public RingtonesStorage get() {
        return new RingtonesStorage(this.contextProvider.get(), this.prefsProvider.get());
    }
}
