/*
 * Turns a provided Gson into a Retrofit GsonConverterFactory, creating a new converter factory on
 * each get().
 */
package net.evvotec.anymeeting.calendar.di.data

import com.google.gson.Gson
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiModule_ProvideConverterFactoryFactory(
  val module: RestApiModule,
  val gsonProvider: Provider<Gson>
) : Factory<Converter.Factory> {
  override fun `get`(): Converter.Factory {
    val gson = gsonProvider.get()
    // The Gson configuration supplied by gsonProvider decides how request and response bodies are
    // serialized and parsed.
    return GsonConverterFactory.create(gson)
  }
}
