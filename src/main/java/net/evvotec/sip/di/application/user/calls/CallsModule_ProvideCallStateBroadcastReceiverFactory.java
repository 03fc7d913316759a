/*
 * Generated Dagger factory that makes a new CallStateBroadcastReceiver on each get. The receiver
 * needs no dependencies.
 */
package net.evvotec.sip.di.application.user.calls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.broadcast.CallStateBroadcastReceiver;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CallsModule_ProvideCallStateBroadcastReceiverFactory implements Factory<CallStateBroadcastReceiver> {
    public final CallsModule module;

    public CallsModule_ProvideCallStateBroadcastReceiverFactory(CallsModule callsModule) {
        this.module = callsModule;
    }

    @Override
    public final CallStateBroadcastReceiver get() {
        // getClass throws a NullPointerException on a null module, so a missing module fails here
        // even though the receiver uses nothing from it.
        this.module.getClass();
        return new CallStateBroadcastReceiver();
    }
}
