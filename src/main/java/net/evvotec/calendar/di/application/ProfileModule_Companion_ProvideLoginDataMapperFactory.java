/*
 * Dagger Factory that returns a newly created LoginDataMapper on every get call, so callers never
 * share a mapper through this factory.
 */
package net.evvotec.calendar.di.application;

import dagger.internal.Factory;

import net.evvotec.calendar.data.model.mapper.LoginDataMapper;

public final class ProfileModule_Companion_ProvideLoginDataMapperFactory implements Factory {

    public static final class InstanceHolder {}

    @Override
    public final Object get() {
        // Touches ProfileModule before the mapper is created.
        int marker = ProfileModule.initMarker;
        return new LoginDataMapper();
    }
}
