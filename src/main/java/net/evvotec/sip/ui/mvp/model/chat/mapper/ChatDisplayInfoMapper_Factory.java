/*
 * Dagger factory for ChatDisplayInfoMapper, which has no dependencies. The factory itself is a
 * shared instance, while each get returns a new mapper.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatDisplayInfoMapper_Factory implements Factory<ChatDisplayInfoMapper> {
  @Override
  public ChatDisplayInfoMapper get() {
    return new ChatDisplayInfoMapper();
  }

  /**
   * InstanceHolder is initialized on its first access, which creates the single factory instance
   * at that point.
   */
  public static ChatDisplayInfoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final ChatDisplayInfoMapper_Factory INSTANCE = new ChatDisplayInfoMapper_Factory();
  }
}
