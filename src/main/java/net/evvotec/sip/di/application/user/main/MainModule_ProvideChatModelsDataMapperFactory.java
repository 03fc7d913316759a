package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import net.evvotec.sip.domain.model.messaging.mapper.ChatModelsDataMapper;

@DaggerGenerated
public final class MainModule_ProvideChatModelsDataMapperFactory implements Factory {
    public final MainModule module;

    public MainModule_ProvideChatModelsDataMapperFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        return new ChatModelsDataMapper();
    }
}
