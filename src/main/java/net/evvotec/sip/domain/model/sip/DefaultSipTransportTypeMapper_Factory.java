/*
 * Dagger-generated factory for DefaultSipTransportTypeMapper; callers share the one factory from
 * create(), but every get() returns a distinct mapper with no injected dependencies.
 */
package net.evvotec.sip.domain.model.sip;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DefaultSipTransportTypeMapper_Factory implements Factory<DefaultSipTransportTypeMapper> {

    /**
     * Lazy holder: INSTANCE is built when this class is first loaded, which happens on the first
     * create() call.
     */
    public static final class InstanceHolder {
        public static final DefaultSipTransportTypeMapper_Factory INSTANCE = new DefaultSipTransportTypeMapper_Factory();
    }

    public static DefaultSipTransportTypeMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public DefaultSipTransportTypeMapper get() {
        return new DefaultSipTransportTypeMapper();
    }
}
