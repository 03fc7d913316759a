/*
 * Dagger factory for SilentModeEventTimesCalculator: the calculator needs no dependencies, so one
 * shared factory instance serves every request and each get() builds a new calculator.
 */
package net.evvotec.sip.data.repository.settings.silentmode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SilentModeEventTimesCalculator_Factory implements Factory<SilentModeEventTimesCalculator> {
    public static SilentModeEventTimesCalculator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public SilentModeEventTimesCalculator get() {
        return new SilentModeEventTimesCalculator();
    }

    /**
     * The JVM initializes this holder on first access to INSTANCE, so the single factory is
     * created lazily and only once.
     */
    public static final class InstanceHolder {
        public static final SilentModeEventTimesCalculator_Factory INSTANCE = new SilentModeEventTimesCalculator_Factory();
    }
}
