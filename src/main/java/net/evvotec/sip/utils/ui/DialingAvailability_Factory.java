/*
 * Dagger factory that builds a new DialingAvailability on every get, asking the context provider
 * for the Context each time instead of caching either the Context or the result.
 */
package net.evvotec.sip.utils.ui;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DialingAvailability_Factory implements Factory<DialingAvailability> {
    public final Provider<Context> contextProvider;

    public DialingAvailability_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public final DialingAvailability get() {
        return new DialingAvailability(this.contextProvider.get());
    }
}
