/*
 * Supplies ApiDataMapper instances. create() always returns the one factory held in
 * InstanceHolder, while get() builds a new mapper on every call.
 */
package net.evvotec.anymeeting.calendar.data.model.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApiDataMapper_Factory implements Factory<ApiDataMapper> {
    public static ApiDataMapper_Factory create() {
        return InstanceHolder.instance;
    }

    @Override // javax.inject.Provider
    public final ApiDataMapper get() {
        return new ApiDataMapper();
    }

    /**
     * The JVM initializes this holder on first access from create(), so the factory is built
     * lazily and exactly once.
     */
    public static final class InstanceHolder {
        public static final ApiDataMapper_Factory instance = new ApiDataMapper_Factory();
    }
}
