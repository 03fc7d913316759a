/*
 * Dagger factory for ApiDataMapper, which needs no dependencies; every get builds a fresh mapper,
 * while create hands out one shared factory.
 */
package net.evvotec.anymeeting.meeting.data.model.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiDataMapper_Factory implements Factory<ApiDataMapper> {
  @Override
  public ApiDataMapper get() {
    return new ApiDataMapper();
  }

  public static ApiDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The nested holder class defers building the shared factory until create first touches it.
   */
  public static final class InstanceHolder {
    public static final ApiDataMapper_Factory INSTANCE = new ApiDataMapper_Factory();
  }
}
