/*
 * Dagger Factory that creates a new DefaultFirebaseRemoteConfigMapper on each get call once the
 * UtilsModule reference is confirmed non-null; nothing is cached here.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import net.evvotec.sip.data.datasource.remoteconfig.mapper.DefaultFirebaseRemoteConfigMapper;

@DaggerGenerated
public final class UtilsModule_ProvidesFirebaseRemoteConfigMapperFactory implements Factory {
    public final UtilsModule module;

    public UtilsModule_ProvidesFirebaseRemoteConfigMapperFactory(UtilsModule utilsModule) {
        this.module = utilsModule;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new DefaultFirebaseRemoteConfigMapper();
    }
}
