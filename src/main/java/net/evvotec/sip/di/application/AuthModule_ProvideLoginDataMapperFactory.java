/*
 * Dagger factory that builds a new LoginDataMapper on each get call, after a getClass null check
 * on module.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.login.mapper.LoginDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthModule_ProvideLoginDataMapperFactory implements Factory<LoginDataMapper> {
    public final AuthModule module;

    public AuthModule_ProvideLoginDataMapperFactory(AuthModule module) {
        this.module = module;
    }

    @Override
    public LoginDataMapper get() {
        this.module.getClass();
        return new LoginDataMapper();
    }
}
