/*
 * Dagger factory that builds a new VoicemailEntitiesDataMapper on every get() call; the mapper
 * needs no dependencies.
 */
package net.evvotec.sip.data.model.voicemail.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VoicemailEntitiesDataMapper_Factory implements Factory<VoicemailEntitiesDataMapper> {
  @Override
  public VoicemailEntitiesDataMapper get() {
    return new VoicemailEntitiesDataMapper();
  }

  /**
   * Returns the one stateless factory held by InstanceHolder, so all callers share it while each
   * get() still yields a fresh mapper.
   */
  public static VoicemailEntitiesDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The static field is created when this class is first initialized, which happens when create()
   * first reads it.
   */
  public static final class InstanceHolder {
    public static final VoicemailEntitiesDataMapper_Factory INSTANCE = new VoicemailEntitiesDataMapper_Factory();
  }
}
