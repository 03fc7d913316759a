/*
 * A Dagger factory that gives MeetingModule bindings the kotlinx IO coroutine dispatcher.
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
public final class MeetingModule_ProvideSocketDispatcherFactory implements Factory<CoroutineDispatcher> {
    public final MeetingModule module;

    public MeetingModule_ProvideSocketDispatcherFactory(MeetingModule module) {
        this.module = module;
    }

    @Override
    public CoroutineDispatcher get() {
        CoroutineDispatcher io = Dispatchers.getIO();
        // Dagger's check throws a NullPointerException if Dispatchers.getIO() yielded null, so a
        // null never reaches the graph. Each call returns the same shared IO dispatcher.
        Preconditions.checkNotNullFromProvides(io);
        return io;
    }
}
