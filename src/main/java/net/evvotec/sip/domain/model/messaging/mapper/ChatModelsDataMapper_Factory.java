/*
 * Dagger-generated provider that builds a new ChatModelsDataMapper on every get() call; the
 * mapper's constructor takes no arguments, so nothing is injected.
 */
package net.evvotec.sip.domain.model.messaging.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChatModelsDataMapper_Factory implements Factory<ChatModelsDataMapper> {

    public static final class InstanceHolder {
    }

    @Override
    public ChatModelsDataMapper get() {
        return new ChatModelsDataMapper();
    }
}
