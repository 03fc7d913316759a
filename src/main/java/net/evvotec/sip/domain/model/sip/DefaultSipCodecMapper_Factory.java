/*
 * Dagger-generated factory whose single shared instance comes from create(), while get() returns a
 * newly built DefaultSipCodecMapper each time.
 */
package net.evvotec.sip.domain.model.sip;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DefaultSipCodecMapper_Factory implements Factory<DefaultSipCodecMapper> {

    /**
     * Holder idiom: class loading defers building INSTANCE until its first use and guarantees that
     * it happens once.
     */
    public static final class InstanceHolder {
        public static final DefaultSipCodecMapper_Factory INSTANCE = new DefaultSipCodecMapper_Factory();
    }

    public static DefaultSipCodecMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public DefaultSipCodecMapper get() {
        return new DefaultSipCodecMapper();
    }
}
