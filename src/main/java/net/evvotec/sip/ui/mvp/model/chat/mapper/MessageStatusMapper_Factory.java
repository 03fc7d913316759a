/*
 * Dagger factory for the dependency-free MessageStatusMapper. One factory instance is shared
 * through create, and each get builds a new mapper.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageStatusMapper_Factory implements Factory<MessageStatusMapper> {
  @Override
  public MessageStatusMapper get() {
    return new MessageStatusMapper();
  }

  /**
   * The holder class defers creating the factory until the first call.
   */
  public static MessageStatusMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final MessageStatusMapper_Factory INSTANCE = new MessageStatusMapper_Factory();
  }
}
