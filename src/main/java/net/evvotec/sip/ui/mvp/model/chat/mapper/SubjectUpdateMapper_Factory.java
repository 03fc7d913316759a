/*
 * Two singletons are involved. The factory instance lives in InstanceHolder, and get hands back
 * the mapper's static INSTANCE instead of constructing one. There are no dependencies to inject.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory. Every get returns the SubjectUpdateMapper object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubjectUpdateMapper_Factory implements Factory<SubjectUpdateMapper> {
  @Override
  public SubjectUpdateMapper get() {
    return SubjectUpdateMapper.INSTANCE;
  }

  /**
   * Returns the single factory from InstanceHolder, created the first time that class is accessed.
   */
  public static SubjectUpdateMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final SubjectUpdateMapper_Factory INSTANCE = new SubjectUpdateMapper_Factory();
  }
}
