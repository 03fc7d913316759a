/*
 * Builds a new RingtonesMapper on each get() call by resolving three stored providers, Context,
 * IRingtonesStorage and RingtoneHelper, and passing the results to its constructor in that order.
 * The factory's constructor takes them in the same order, which differs from the field declaration
 * order.
 */
package net.evvotec.sip.ui.mvp.model.ringtones;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IRingtonesStorage;
import net.evvotec.sip.utils.RingtoneHelper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RingtonesMapper_Factory implements Factory<RingtonesMapper> {
    public final Provider<Context> contextProvider;
    public final Provider<RingtoneHelper> helperProvider;
    public final Provider<IRingtonesStorage> storageProvider;

    public RingtonesMapper_Factory(Provider<Context> provider, Provider<IRingtonesStorage> provider2, Provider<RingtoneHelper> provider3) {
        this.contextProvider = provider;
        this.storageProvider = provider2;
        this.helperProvider = provider3;
    }

    @Override
    public final RingtonesMapper get() {
        return new RingtonesMapper(this.contextProvider.get(), this.storageProvider.get(), this.helperProvider.get());
    }
}
