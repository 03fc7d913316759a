/*
 * Supplies a new ApiDataMapper on each get().
 */
package net.evvotec.calendar.di.api;

import dagger.internal.Factory;

import java.util.Objects;

import net.evvotec.calendar.data.model.mapper.ApiDataMapper;

public final class RestApiModule_ProvideApiDataMapperFactory implements Factory<ApiDataMapper> {
  public final RestApiModule module;

  public RestApiModule_ProvideApiDataMapperFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public ApiDataMapper get() {
    // The module is only checked for null so that a missing module fails fast. It is not otherwise
    // used.
    Objects.requireNonNull(module);
    return new ApiDataMapper();
  }
}
