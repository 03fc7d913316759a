/*
 * Generated Dagger factory that assembles the registration tone switcher from four providers: a
 * Context, the registration broadcast receiver, the network repository and the call sound
 * repository. Each get builds a new switcher from fresh provider values.
 */
package net.evvotec.sip.di.application.user.calls;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.broadcast.RegistrationBroadcastReceiver;
import net.evvotec.sip.domain.interactors.call.IRegistrationToneSwitcher;
import net.evvotec.sip.domain.interactors.call.RegistrationToneSwitcher;
import net.evvotec.sip.domain.repository.audio.ICallSoundRepository;
import net.evvotec.sip.domain.repository.device.INetworkRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CallsModule_ProvideRegistrationToneSwitcherFactory implements Factory<IRegistrationToneSwitcher> {
    public final Provider<ICallSoundRepository> callSoundRepositoryProvider;
    public final Provider<Context> contextProvider;
    public final Provider<INetworkRepository> networkRepositoryProvider;
    public final Provider<RegistrationBroadcastReceiver> registrationBroadcastReceiverProvider;

    /**
     * The constructor takes its providers in a different order from the field declarations; the
     * order that matters is the order of arguments passed to RegistrationToneSwitcher in get.
     */
    public CallsModule_ProvideRegistrationToneSwitcherFactory(CallsModule callsModule, Provider<Context> contextProvider, Provider<RegistrationBroadcastReceiver> registrationBroadcastReceiverProvider, Provider<INetworkRepository> networkRepositoryProvider, Provider<ICallSoundRepository> callSoundRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.registrationBroadcastReceiverProvider = registrationBroadcastReceiverProvider;
        this.networkRepositoryProvider = networkRepositoryProvider;
        this.callSoundRepositoryProvider = callSoundRepositoryProvider;
    }

    @Override
    public final IRegistrationToneSwitcher get() {
        // The arguments are passed as context, receiver, network repository and then call sound
        // repository. If the receiver provider is the plain receiver factory, every switcher gets
        // its own new receiver.
        return new RegistrationToneSwitcher(this.contextProvider.get(), this.registrationBroadcastReceiverProvider.get(), this.networkRepositoryProvider.get(), this.callSoundRepositoryProvider.get());
    }
}
