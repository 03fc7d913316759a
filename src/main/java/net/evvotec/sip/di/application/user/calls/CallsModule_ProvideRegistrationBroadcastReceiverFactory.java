/*
 * Generated Dagger factory that makes a new RegistrationBroadcastReceiver on each get. The
 * receiver needs no dependencies.
 */
package net.evvotec.sip.di.application.user.calls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.broadcast.RegistrationBroadcastReceiver;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CallsModule_ProvideRegistrationBroadcastReceiverFactory implements Factory<RegistrationBroadcastReceiver> {
    public final CallsModule module;

    public CallsModule_ProvideRegistrationBroadcastReceiverFactory(CallsModule callsModule) {
        this.module = callsModule;
    }

    @Override
    public final RegistrationBroadcastReceiver get() {
        // getClass throws a NullPointerException on a null module, so a missing module fails here
        // although the receiver does not use it.
        this.module.getClass();
        return new RegistrationBroadcastReceiver();
    }
}
