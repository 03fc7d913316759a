/*
 * Dagger factory that produces FcmDataMapper objects. Each get call null-checks the module
 * reference, takes no other dependencies, and builds a new mapper with the no-argument
 * constructor.
 */
package net.evvotec.sip.di.application.user.fcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import net.evvotec.sip.domain.model.gcm.mapper.FcmDataMapper;

@DaggerGenerated
public final class FcmModule_ProvideDataMapperFactory implements Factory {
    public final FcmModule module;

    public FcmModule_ProvideDataMapperFactory(FcmModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        return new FcmDataMapper();
    }
}
