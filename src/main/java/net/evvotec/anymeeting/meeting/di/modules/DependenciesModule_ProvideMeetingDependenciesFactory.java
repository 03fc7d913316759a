/*
 * A Dagger factory that exposes the MeetingDependencies object stored in DependenciesModule.
 */
package net.evvotec.anymeeting.meeting.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.meeting.api.MeetingDependencies;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class DependenciesModule_ProvideMeetingDependenciesFactory implements Factory<MeetingDependencies> {
    public final DependenciesModule module;

    public DependenciesModule_ProvideMeetingDependenciesFactory(DependenciesModule module) {
        this.module = module;
    }

    /**
     * Returns module.getMeetingDependencies() directly on every call. Other factories, such as the
     * user info one, read from this same object.
     */
    @Override
    public MeetingDependencies get() {
        return this.module.getMeetingDependencies();
    }
}
