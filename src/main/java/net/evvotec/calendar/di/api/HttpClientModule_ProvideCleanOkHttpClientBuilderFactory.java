/*
 * Supplies the OkHttpClient.Builder stored in HttpClientModule's okHttpBuilder field, returning
 * that same builder object on every call.
 */
package net.evvotec.calendar.di.api;

import dagger.internal.Factory;

import java.util.Objects;

import okhttp3.OkHttpClient;

public final class HttpClientModule_ProvideCleanOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final HttpClientModule module;

  public HttpClientModule_ProvideCleanOkHttpClientBuilderFactory(HttpClientModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    OkHttpClient.Builder builder = module.okHttpBuilder;
    // If the field is null, this call throws a NullPointerException with this message, so null is
    // never passed on to the OkHttpClient factory.
    Objects.requireNonNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
