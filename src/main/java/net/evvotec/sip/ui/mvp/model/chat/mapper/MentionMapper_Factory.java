/*
 * Dagger factory whose get returns a new MentionMapper, built with no dependencies.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MentionMapper_Factory implements Factory<MentionMapper> {
  @Override
  public MentionMapper get() {
    return new MentionMapper();
  }

  public static final class InstanceHolder {
  }
}
