/*
 * Generated Dagger factory that makes a CallRingingManager from a Context and a ringtones
 * repository. It takes both from their providers each time get is called.
 */
package net.evvotec.sip.di.application.user.calls;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.ringtones.IRingtonesRepository;
import net.evvotec.sip.utils.CallRingingManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CallsModule_ProvideCallSoundManagerFactory implements Factory<CallRingingManager> {
    public final Provider<Context> contextProvider;
    public final Provider<IRingtonesRepository> ringtonesRepositoryProvider;

    public CallsModule_ProvideCallSoundManagerFactory(CallsModule callsModule, Provider<Context> contextProvider, Provider<IRingtonesRepository> ringtonesRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.ringtonesRepositoryProvider = ringtonesRepositoryProvider;
    }

    @Override
    public final CallRingingManager get() {
        // Builds a new manager on every call and caches nothing. The module argument is not kept,
        // because the object is built without it.
        return new CallRingingManager(this.contextProvider.get(), this.ringtonesRepositoryProvider.get());
    }
}
