/*
 * Dagger factory that hands out PortSipSdk objects. It needs only its module reference, which get
 * null-checks, and it constructs a new SDK object on each call.
 */
package net.evvotec.sip.di.application.user;

import com.portsip.PortSipSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class SipManagerModule_ProvidePortSipSdkFactory implements Factory {
    public final SipManagerModule module;

    public SipManagerModule_ProvidePortSipSdkFactory(SipManagerModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        return new PortSipSdk();
    }
}
