/*
 * Dagger factory for ChatChunksDataMapper: each get call builds a new mapper, and create always
 * returns the one shared factory instance.
 */
package net.evvotec.sip.data.model.messaging.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatChunksDataMapper_Factory implements Factory<ChatChunksDataMapper> {
  public static ChatChunksDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public ChatChunksDataMapper get() {
    return new ChatChunksDataMapper();
  }

  /**
   * The JVM creates INSTANCE once, when this holder is first initialized, for example by the first
   * create call.
   */
  public static final class InstanceHolder {
    public static final ChatChunksDataMapper_Factory INSTANCE = new ChatChunksDataMapper_Factory();
  }
}
