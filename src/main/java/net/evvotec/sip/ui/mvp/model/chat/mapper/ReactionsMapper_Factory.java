/*
 * Dagger factory for ReactionsMapper, which has no dependencies. create hands out one shared
 * factory, and each get builds a new mapper.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReactionsMapper_Factory implements Factory<ReactionsMapper> {
  @Override
  public ReactionsMapper get() {
    return new ReactionsMapper();
  }

  /**
   * Returns the instance held by InstanceHolder, created on first access.
   */
  public static ReactionsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final ReactionsMapper_Factory INSTANCE = new ReactionsMapper_Factory();
  }
}
