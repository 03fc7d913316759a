/*
 * Dagger-generated factory that returns a new RestApiErrorInterceptor on each get() call, while
 * the factory itself is one shared instance.
 */
package net.evvotec.sip.utils.http;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiErrorInterceptor_Factory implements Factory<RestApiErrorInterceptor> {
    public static RestApiErrorInterceptor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public RestApiErrorInterceptor get() {
        return new RestApiErrorInterceptor();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when create() first touches this class.
     */
    public static final class InstanceHolder {
        public static final RestApiErrorInterceptor_Factory INSTANCE = new RestApiErrorInterceptor_Factory();
    }
}
