/*
 * Dagger factory that builds a new RingtoneHelper on every get() call from the Context its
 * provider supplies. It caches nothing between calls.
 */
package net.evvotec.sip.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RingtoneHelper_Factory implements Factory<RingtoneHelper> {
    public final Provider contextProvider;

    public RingtoneHelper_Factory(Provider provider) {
        this.contextProvider = provider;
    }

    @Override
    public final RingtoneHelper get() {
        // The raw provider's value is cast to Context, so a provider of another type fails with a
        // ClassCastException.
        return new RingtoneHelper((Context) this.contextProvider.get());
    }
}
