/*
 * Generated Dagger factory that builds the call sound repository from a ringing manager and an
 * audio stream manager. Both are taken from providers at each get.
 */
package net.evvotec.sip.di.application.user.calls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.audio.CallSoundRepository;
import net.evvotec.sip.domain.repository.audio.ICallSoundRepository;
import net.evvotec.sip.utils.CallRingingManager;
import net.evvotec.sip.utils.io.AudioStreamManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CallsModule_ProvideCallSoundRepositoryFactory implements Factory<ICallSoundRepository> {
    public final Provider<CallRingingManager> callRingingManagerProvider;
    public final Provider<AudioStreamManager> audioStreamManagerProvider;

    public CallsModule_ProvideCallSoundRepositoryFactory(CallsModule callsModule, Provider<CallRingingManager> callRingingManagerProvider, Provider<AudioStreamManager> audioStreamManagerProvider) {
        this.callRingingManagerProvider = callRingingManagerProvider;
        this.audioStreamManagerProvider = audioStreamManagerProvider;
    }

    @Override
    public final ICallSoundRepository get() {
        // The repository receives whatever instance the ringing-manager provider gives. If that
        // provider is the plain CallsModule_ProvideCallSoundManagerFactory, each repository gets
        // its own new manager.
        return new CallSoundRepository(this.callRingingManagerProvider.get(), this.audioStreamManagerProvider.get());
    }
}
