/*
 * Dagger factory for CallMessageMediator, which needs no dependencies. create returns one shared
 * factory held in a nested class, but get builds a new mediator on every call.
 */
package net.evvotec.sip.domain.mediator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CallMessageMediator_Factory implements Factory<CallMessageMediator> {

    @Override
    public CallMessageMediator get() {
        return new CallMessageMediator();
    }

    public static CallMessageMediator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        /**
         * The JVM builds this instance when InstanceHolder is first loaded, so every create call
         * returns the same factory.
         */
        public static final CallMessageMediator_Factory INSTANCE = new CallMessageMediator_Factory();
    }
}
