/*
 * Creates a new Gson configured for the REST JSON format each time get() is called.
 */
package net.evvotec.calendar.di.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;

import java.util.Objects;

public final class RestApiModule_ProvideGsonFactory implements Factory<Gson> {
  public final RestApiModule module;

  public RestApiModule_ProvideGsonFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    Objects.requireNonNull(module);
    GsonBuilder builder = new GsonBuilder();
    builder.disableHtmlEscaping();
    // A Java field named startTime maps to the JSON name StartTime.
    builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
    // Lenient mode lets the parser accept some malformed JSON, such as unquoted names.
    builder.setLenient();
    return builder.create();
  }
}
