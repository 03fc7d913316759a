/*
 * A Dagger factory that gives RestApiModule bindings the kotlinx IO dispatcher, the same object
 * MeetingModule_ProvideSocketDispatcherFactory returns.
 */
package net.evvotec.anymeeting.meeting.di.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class RestApiModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
    public final RestApiModule module;

    public RestApiModule_ProvideCoroutineDispatcherFactory(RestApiModule module) {
        this.module = module;
    }

    @Override
    public CoroutineDispatcher get() {
        CoroutineDispatcher io = Dispatchers.getIO();
        // Throws a NullPointerException through Dagger's check should getIO() return null, instead
        // of injecting null into dependents.
        Preconditions.checkNotNullFromProvides(io);
        return io;
    }
}
