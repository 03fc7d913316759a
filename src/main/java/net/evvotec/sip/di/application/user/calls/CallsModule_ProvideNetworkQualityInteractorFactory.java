/*
 * Generated Dagger factory that builds the network quality interactor around a Vibrator. It traces
 * each build through the module's logger.
 */
package net.evvotec.sip.di.application.user.calls;

import android.os.Vibrator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.call.INetworkQualityInteractor;
import net.evvotec.sip.domain.interactors.call.NetworkQualityInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CallsModule_ProvideNetworkQualityInteractorFactory implements Factory<INetworkQualityInteractor> {
    public final CallsModule module;
    public final Provider<Vibrator> vibratorProvider;

    public CallsModule_ProvideNetworkQualityInteractorFactory(CallsModule callsModule, Provider<Vibrator> vibratorProvider) {
        this.module = callsModule;
        this.vibratorProvider = vibratorProvider;
    }

    @Override
    public final INetworkQualityInteractor get() {
        // The vibrator is fetched before the trace line, so a failing provider throws before
        // anything is logged. The module must be non-null because its logger is read.
        Vibrator vibrator = this.vibratorProvider.get();
        this.module.logger.trace("[CallsModule.provideNetworkQualityInteractor]");
        return new NetworkQualityInteractor(vibrator);
    }
}
