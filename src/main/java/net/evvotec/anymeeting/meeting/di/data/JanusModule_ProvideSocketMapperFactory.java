/*
 * A Dagger factory that supplies the SocketMapper singleton for JanusModule bindings.
 */
package net.evvotec.anymeeting.meeting.di.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class JanusModule_ProvideSocketMapperFactory implements Factory<SocketMapper> {
    public final JanusModule module;

    public JanusModule_ProvideSocketMapperFactory(JanusModule module) {
        this.module = module;
    }

    /**
     * Returns SocketMapper.INSTANCE each time, so every caller shares one object and no mapper is
     * created here.
     */
    @Override
    public SocketMapper get() {
        return SocketMapper.INSTANCE;
    }
}
