/*
 * Dagger factory for MimeTypeMapper: every get call builds a new mapper, and create always returns
 * one shared factory.
 */
package net.evvotec.sip.data.model.messaging.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MimeTypeMapper_Factory implements Factory<MimeTypeMapper> {
  public static MimeTypeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public MimeTypeMapper get() {
    return new MimeTypeMapper();
  }

  /**
   * The JVM creates INSTANCE once, when this holder is first initialized, for example by create.
   */
  public static final class InstanceHolder {
    public static final MimeTypeMapper_Factory INSTANCE = new MimeTypeMapper_Factory();
  }
}
