/*
 * Dagger factory building a configured Gson instance, a new one on each get.
 */
package net.evvotec.anymeeting.join.di.application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContextModule_ProvideGsonFactory implements Factory<Gson> {
  public final ContextModule module;

  public ContextModule_ProvideGsonFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    GsonBuilder builder = new GsonBuilder();
    // Leaves characters such as < and = unescaped in the output.
    builder.disableHtmlEscaping();
    // Maps a Java field such as userName to the JSON key UserName.
    builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
    // Lenient parsing accepts some malformed JSON that strict mode would reject.
    builder.setLenient();
    return builder.create();
  }
}
