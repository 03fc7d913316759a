/*
 * Supplies the graph with a FirebirdDataMapper built around the Gson instance from gsonProvider.
 */
package net.evvotec.anymeeting.meeting.di.data

import com.google.gson.Gson

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.anymeeting.meeting.data.model.firebird.mapper.FirebirdDataMapper

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiModule_ProvideFirebirdDataMapperFactory(
  val module: RestApiModule,
  val gsonProvider: Provider<Gson>
) : Factory<FirebirdDataMapper> {
  /**
   * A new mapper is constructed on every call.
   */
  override fun get(): FirebirdDataMapper = FirebirdDataMapper(gsonProvider.get())
}
