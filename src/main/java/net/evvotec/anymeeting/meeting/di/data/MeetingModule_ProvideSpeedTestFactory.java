/*
 * A Dagger factory that binds ISpeedTest to the SpeedTest implementation for MeetingModule.
 */
package net.evvotec.anymeeting.meeting.di.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.janus.data.datasource.android.network.SpeedTest;
import net.evvotec.anymeeting.janus.data.datasource.network.ISpeedTest;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MeetingModule_ProvideSpeedTestFactory implements Factory<ISpeedTest> {
    public final MeetingModule module;

    public MeetingModule_ProvideSpeedTestFactory(MeetingModule module) {
        this.module = module;
    }

    /**
     * Constructs a new SpeedTest on every get(); nothing is cached or taken from the stored
     * module, so callers never share an instance through this factory.
     */
    @Override
    public ISpeedTest get() {
        return new SpeedTest();
    }
}
