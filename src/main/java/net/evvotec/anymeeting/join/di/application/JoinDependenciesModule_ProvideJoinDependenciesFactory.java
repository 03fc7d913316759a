/*
 * Dagger factory returning the JoinDependencies stored in its module. get reads the module's field
 * on each call and keeps no copy, so whatever the field holds at that moment is returned.
 */
package net.evvotec.anymeeting.join.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.join.api.JoinDependencies;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class JoinDependenciesModule_ProvideJoinDependenciesFactory implements Factory<JoinDependencies> {
    public final JoinDependenciesModule module;

    public JoinDependenciesModule_ProvideJoinDependenciesFactory(JoinDependenciesModule module) {
        this.module = module;
    }

    @Override
    public JoinDependencies get() {
        return module.joinDependencies;
    }
}
