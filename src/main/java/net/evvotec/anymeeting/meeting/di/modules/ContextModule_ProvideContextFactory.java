/*
 * A Dagger factory that exposes the Context held by ContextModule.
 */
package net.evvotec.anymeeting.meeting.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ContextModule_ProvideContextFactory implements Factory<Context> {
    public final ContextModule module;

    public ContextModule_ProvideContextFactory(ContextModule module) {
        this.module = module;
    }

    /**
     * Delegates straight to module.getContext() on every call and passes the result on unchecked.
     */
    @Override
    public Context get() {
        return this.module.getContext();
    }
}
