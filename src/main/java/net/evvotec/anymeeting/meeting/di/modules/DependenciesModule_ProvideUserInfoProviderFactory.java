/*
 * Provides the user info provider by reaching through the module's MeetingDependencies, so it
 * depends on that object being present.
 */
package net.evvotec.anymeeting.meeting.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.meeting.api.IUserInfoProvider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class DependenciesModule_ProvideUserInfoProviderFactory implements Factory<IUserInfoProvider> {
    public final DependenciesModule module;

    public DependenciesModule_ProvideUserInfoProviderFactory(DependenciesModule module) {
        this.module = module;
    }

    @Override
    public IUserInfoProvider get() {
        // A null provider makes checkNotNullFromProvides throw a NullPointerException rather than
        // inject null. The lookup is repeated on every get().
        IUserInfoProvider userInfoProvider = this.module.getMeetingDependencies().getUserInfoProvider();
        Preconditions.checkNotNullFromProvides(userInfoProvider);
        return userInfoProvider;
    }
}
