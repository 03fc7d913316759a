/*
 * Dagger Factory that creates a new LoginDataMapper on each get call, while the factory itself has
 * no fields and is shared as one object through create.
 */
package net.evvotec.calendar.di.application;

import dagger.internal.Factory;

import net.evvotec.calendar.data.model.mapper.LoginDataMapper;

public final class ProfileModule_ProvideLoginDataMapperFactory implements Factory {

    public static final class InstanceHolder {
        /**
         * Holder idiom: INSTANCE is built when InstanceHolder is first used, which is the first
         * create call, and JVM class initialization makes that creation thread-safe.
         */
        public static final ProfileModule_ProvideLoginDataMapperFactory INSTANCE = new ProfileModule_ProvideLoginDataMapperFactory();
    }

    public static ProfileModule_ProvideLoginDataMapperFactory create() {
        return ProfileModule_ProvideLoginDataMapperFactory.InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        // Touches ProfileModule before the mapper is created.
        int marker = ProfileModule.initMarker;
        return new LoginDataMapper();
    }
}
