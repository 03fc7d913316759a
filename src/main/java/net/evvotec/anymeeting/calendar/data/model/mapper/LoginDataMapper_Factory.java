/*
 * Supplies LoginDataMapper. create() returns the single factory kept in InstanceHolder, which is
 * built on first access.
 */
package net.evvotec.anymeeting.calendar.data.model.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoginDataMapper_Factory implements Factory<LoginDataMapper> {
    public static LoginDataMapper_Factory create() {
        return InstanceHolder.instance;
    }

    @Override // javax.inject.Provider
    public final LoginDataMapper get() {
        // Unlike a factory that constructs its product, every get() returns the same INSTANCE
        // object.
        return LoginDataMapper.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final LoginDataMapper_Factory instance = new LoginDataMapper_Factory();
    }
}
