/*
 * Dependency-free Dagger factory for SmsSuitablePhonesFilter. create returns one shared factory
 * from a lazily loaded holder, while get builds a new filter every time.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SmsSuitablePhonesFilter_Factory implements Factory<SmsSuitablePhonesFilter> {

    @Override
    public SmsSuitablePhonesFilter get() {
        return new SmsSuitablePhonesFilter();
    }

    public static SmsSuitablePhonesFilter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final SmsSuitablePhonesFilter_Factory INSTANCE = new SmsSuitablePhonesFilter_Factory();
    }
}
